package com.calnono.launcher.sakura;

/**
 * Exposes this package's declared permission names as string constants.
 */
public final class Manifest {

    public final static class permission {

        /**
         * Permission to receive messages from GCM.
         */
        public static final String C2D_MESSAGE = "com.calnono.launcher.sakura.permission.C2D_MESSAGE";
    }
}
