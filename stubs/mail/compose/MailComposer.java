// Stand-in for the mail helper that the purchase screen calls (no library of this name is
// served): send() opens the user's mail app on an ACTION_SENDTO mailto: message with the given
// address, subject and body.
package mail.compose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MailComposer {

    private final Context context;
    private String to = "";
    private String subject = "";
    private String body = "";

    private MailComposer(Context context) {
        this.context = context;
    }

    public static MailComposer create(Context context) {
        return new MailComposer(context);
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void send() {
        Uri uri = Uri.parse("mailto:" + to
                + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
