package q4;

import com.raseltelecom.topup.MainActivity;

/**
 * Both kinds dismiss the activity's loading dialog, so the kind passed to the constructor has no
 * effect.
 */
public final class DialogDismisser implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public DialogDismisser(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.loadingDialog.dismiss();
                return;
            default:
                this.activity.loadingDialog.dismiss();
                return;
        }
    }
}
