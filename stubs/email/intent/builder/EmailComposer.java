// Stand-in for the mail helper that the support screen calls (no library of this name is
// served): start() opens the user's mail app on an ACTION_SENDTO mailto: message with the given
// address, subject and body.
package email.intent.builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class EmailComposer {

    private final Context context;
    private String to = "";
    private String subject = "";
    private String body = "";

    private EmailComposer(Context context) {
        this.context = context;
    }

    public static EmailComposer from(Context context) {
        return new EmailComposer(context);
    }

    public EmailComposer to(String to) {
        this.to = to;
        return this;
    }

    public EmailComposer subject(String subject) {
        this.subject = subject;
        return this;
    }

    public EmailComposer body(String body) {
        this.body = body;
        return this;
    }

    public void start() {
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
