/*
 * Reads two layout flags from settings files, falling back to defaults when a file is missing or
 * reads as null.
 */
package com.ralvivan;

public final class LayoutPrefs {

    /**
     * Returns true when Move.xml is absent, reads null, or holds exactly "1"; "0" or any other
     * text gives false.
     */
    public static boolean isMoveEnabled() {
        boolean move = true;
        String sMove = null;
        if (SettingsFileStore.exists("Move.xml")) {
            sMove = SettingsFileStore.read("Move.xml");
            if (sMove != null) {
                move = sMove.equals("1");
            } else {
                move = true;
            }
        } else {
            move = true;
        }
        return move;
    }

    /**
     * The match is inverted here: View.xml holding "0" gives true. Without the file, screen height
     * decides, so 801 pixels gives true and 800 gives false.
     */
    public static boolean isViewEnabled(int heightPixels) {
        boolean view = true;
        String sView = null;
        if (SettingsFileStore.exists("View.xml")) {
            sView = SettingsFileStore.read("View.xml");
            if (sView != null) {
                view = sView.equals("0");
            } else {
                view = true;
            }
        } else {
            if (heightPixels > 800) {
                view = true;
            } else {
                view = false;
            }
        }
        return view;
    }
}
