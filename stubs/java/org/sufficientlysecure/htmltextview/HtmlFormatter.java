// Stand-in for the open-source HtmlTextView library (org.sufficientlysecure.htmltextview): turns HTML
// into styled text through the platform parser, with trailing blank lines removed.
package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class HtmlFormatter {
    private HtmlFormatter() {
    }

    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        String html = builder.getHtml() == null ? "" : builder.getHtml();
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, builder.getImageGetter(), null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return (Spanned) text.subSequence(0, end);
    }
}
