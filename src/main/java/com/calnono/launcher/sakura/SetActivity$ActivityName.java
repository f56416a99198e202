package com.calnono.launcher.sakura;

/**
 * Values travel as the "caller" int extra, so they must stay unique and unchanged.
 */
public enum SetActivity$ActivityName {
	HomeActivity(0),
	MapActivity(1);

	private int value;

	SetActivity$ActivityName(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
