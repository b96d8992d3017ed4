/*
 * Shows a consent dialog whose text carries two clickable links, with two buttons. The constructor
 * inflates the layout and wires the buttons, each of which dismisses the dialog before calling the
 * listener. setUrls must then be called to fill in the text, since until then the content view
 * shows only what the layout holds. Each link is a LinkSpan that opens WebViewActivity with a
 * title, a URL and a type.
 */
package com.tellevan.netspeedtest.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.MsgSender.io.app.R;
import com.tellevan.netspeedtest.activity.WebViewActivity;

/** Privacy consent dialog: links to the privacy policy and user agreement, agree / disagree. */
public class AgreementDialog extends Dialog {

    public interface AgreementListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    private final AgreementListener listener;
    private final TextView contentView;

    public AgreementDialog(Context context, AgreementListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        setContentView(R.layout.dialog_agreement);
        // Back presses and outside touches are ignored, so only the two buttons close the dialog
        // and the listener always learns which one was chosen.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentView = findViewById(R.id.tv_agreement_content);
        findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AgreementDialog.this.listener.onConfirm(AgreementDialog.this);
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AgreementDialog.this.listener.onCancel(AgreementDialog.this);
            }
        });
    }

    /** Sets the consent text with links opening each page in WebViewActivity. */
    public void setUrls(String privacyUrl, String agreementUrl) {
        Context context = getContext();
        String privacyTitle = context.getString(R.string.agreement_privacy);
        String userTitle = context.getString(R.string.agreement_user);
        // The 《》 brackets become part of the linked text, so each span's range includes them.
        String privacyLink = "《" + privacyTitle + "》";
        String userLink = "《" + userTitle + "》";
        // agreement_content must contain both placeholders; otherwise indexOf below returns -1 and
        // setSpan throws.
        String text = context.getString(R.string.agreement_content, privacyLink, userLink);
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(privacyLink);
        span.setSpan(new LinkSpan(privacyTitle, privacyUrl), start, start + privacyLink.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = text.indexOf(userLink);
        span.setSpan(new LinkSpan(userTitle, agreementUrl), start, start + userLink.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(span);
        // Without LinkMovementMethod, the TextView ignores taps on ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private class LinkSpan extends ClickableSpan {
        private final String title;
        private final String url;

        LinkSpan(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // Each link uses its own title and url, captured when setUrls builds the span.
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("type", 1);
            getContext().startActivity(intent);
        }
    }
}
