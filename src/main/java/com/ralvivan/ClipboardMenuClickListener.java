package com.ralvivan;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.widget.Toast;

import java.util.List;

/**
 * Menu handler. options maps each visible position to an action code, so positions and codes
 * need not line up.
 */
final class ClipboardMenuClickListener implements DialogInterface.OnClickListener {
    final GameActivityLand activity;
    private final List<Integer> options;

    ClipboardMenuClickListener(final GameActivityLand activity, final List<Integer> options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null entry throws on unboxing. Codes other than 0 to 6 do nothing.
        switch (this.options.get(which)) {
            case 0:
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(GameActivityLand.controller.g());
                return;
            case 1:
                ((ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(GameActivityLand.controller.f() + "\n");
                return;
            case 2:
                ClipboardManager clipboardManager = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // With no clipboard text nothing happens. Parsing and turnBoard run only on text.
                if (clipboardManager.hasText()) {
                    try {
                        // turnBoard runs only after a successful parse. On a parse error a toast
                        // shows the message and state is left as the parser left it.
                        GameActivityLand.controller.a(clipboardManager.getText().toString());
                        GameActivityLand.turnBoard(this.activity, true);
                        return;
                    } catch (org.petero.droidfish.b.a_2 parseError) {
                        Toast.makeText(this.activity.getApplicationContext(), GameActivityLand.parseErrorText(this.activity, parseError), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else return;
            case 3:
                GameActivityLand.askNewGame(this.activity);
                return;
            case 4:
                GameActivityLand.takeBackOrForward(this.activity, false);
                return;
            case 5:
                GameActivityLand.takeBackOrForward(this.activity, true);
                return;
            case 6:
                GameActivityLand.showEngines(this.activity);
        }
    }
}
