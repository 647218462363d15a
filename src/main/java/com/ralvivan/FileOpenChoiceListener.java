/*
 * Acts on a choice from a list whose positions map, through options, to action codes. Codes 0 and
 * 1 call the controller; code 2 opens a file-loading activity for path. Codes outside 0 to 2 do
 * nothing, and a which beyond the list throws IndexOutOfBoundsException.
 */
package com.ralvivan;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import org.petero.droidfish.activities.EditPGNLoad;
import org.petero.droidfish.activities.LoadScid;

final class FileOpenChoiceListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;
    private final List<Integer> options;
    private final int mode;
    private final String path;

    FileOpenChoiceListener(GameActivityLand activity, List<Integer> options, int mode, String path) {
        this.activity = activity;
        this.options = options;
        this.mode = mode;
        this.path = path;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null options entry throws on unboxing.
        switch (options.get(which)) {
            case 0:
                GameActivityLand.controller.b(Integer.MAX_VALUE);
                break;
            case 1:
                GameActivityLand.controller.c(1);
                break;
            case 2: {
                Intent i = null;
                // mode 1 picks EditPGNLoad and every other mode picks LoadScid. Each gets its own
                // action string but the same extra key carrying path.
                if (mode == 1) {
                    i = new Intent(activity, EditPGNLoad.class);
                    i.setAction("nao.simplechess.loadFileNextGame");
                    i.putExtra("nao.simplechess.pathname", path);
                } else {
                    i = new Intent(activity, LoadScid.class);
                    i.setAction("nao.simplechess.loadScidNextGame");
                    i.putExtra("nao.simplechess.pathname", path);
                }
                // The launched activity's result comes back through onActivityResult under request
                // code 2.
                activity.startActivityForResult(i, 2);
                break;
            }
        }
    }
}
