/*
 * Startup runs database setup first, then folder creation; any exception silently stops the
 * sequence.
 */
package com.evletra.geniezdohice.Device;

import android.content.Context;

public class System {

    public static void initialization(Context _context) {
        try {
            DataBaseSystem.setAppInfoToDataBase(_context);
            HardWare.makeFolder(_context);
        } catch (Exception ex) {
        }
    }

}
