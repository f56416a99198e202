package com.calnono.launcher.sakura;

public enum AppModel$Type{
	NONE(0), TIME(1), PHONE(2), APP(3), CONTACT(4), WEBPAGE(5), SETTING(6), AD(7), WIDGET(8), TEST(9);

	private int value;

	private AppModel$Type(int value){
		this.value = value;
	}

	public int getVal(){
		return this.value;
	}
}
