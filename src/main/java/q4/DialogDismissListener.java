package q4;

import android.content.DialogInterface;

import com.raseltelecom.topup.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int ignored = MainActivity.M;
        dialogInterface.dismiss();
    }
}
