package com.calnono.launcher.sakura;

public enum AppModel$BlockFunc {

	NORM(0), HEADER(1), FOOTER(2);	
	  
	private int funcVal;
	  
	AppModel$BlockFunc(int funcVal){
		this.funcVal = funcVal;
	}
  
	public int getFuncVal(){
		return this.funcVal;
	}	
}
