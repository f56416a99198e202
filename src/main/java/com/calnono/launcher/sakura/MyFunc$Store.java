package com.calnono.launcher.sakura;

/**
 * Holds no members; the per-app constants are in the MyFunc$Store$ interfaces.
 */
public interface MyFunc$Store { 
}
