/*
 * Turns plain text into a SpannableStringBuilder with clickable spans over web-style URLs and
 * mobile-number-like digit runs. The URL pass adds spans that open a view intent. The phone pass
 * then adds spans that open the dialer, both on the same builder.
 */
package com.ym.butler.widget.comment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * UrlUtils.java
 */

public class UrlUtils {


    /**
     * Null or empty input gives an empty builder; otherwise the builder holds the whole input plus
     * the spans.
     */
    public static SpannableStringBuilder linkify(String data) {
        SpannableStringBuilder ssb;
        // 增加url转换跳转功能
        if (!TextUtils.isEmpty(data)) {
            ssb = new SpannableStringBuilder(data);
            try {
                String regex = "(http|https|ftp|svn)://([a-zA-Z0-9]+[/?.?])" +
                        "+[a-zA-Z0-9]*\\??([a-zA-Z0-9]*=[a-zA-Z0-9]*&?)*";
                Pattern patten = Pattern.compile(regex);
                final Matcher matcher = patten.matcher(data);
                while (matcher.find()) {
                    final String url = matcher.group();
                    if (!TextUtils.isEmpty(url)) {
                        ssb.setSpan(new SpannableClickable() {
                            @Override
                            public void onClick(View widget) {
                                Uri uri = Uri.parse(url);
                                Context context = widget.getContext();
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // Tags the intent with this app's package name; a missing handler
                                // is logged and the tap does nothing.
                                intent.putExtra(Browser.EXTRA_APPLICATION_ID,
                                        context.getPackageName());
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Eleven digits starting with 1 whose second digit is 3, 4, 5, 7 or 8. A run
                // inside a longer number or a URL also matches, so spans can overlap.
                String rgex = "[1][34578][0-9]{9}";
                Pattern phonePattern = Pattern.compile(rgex);
                final Matcher phoneMatcher = phonePattern.matcher(data);

                while (phoneMatcher.find()) {
                    final String phone = phoneMatcher.group();
                    if (!TextUtils.isEmpty(phone)) {
                        ssb.setSpan(new SpannableClickable() {
                                        @Override
                                        public void onClick(View widget) {
                                            Context context = widget.getContext();
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                                    .parse("tel:" + phone));
                                            // NEW_TASK lets the dialer start from whatever context
                                            // the widget carries.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        }
                                    }, phoneMatcher.start(), phoneMatcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
                // Any exception ends both passes and returns the spans added so far.
                e.printStackTrace();
            }
        } else {
            ssb = new SpannableStringBuilder();
        }

        return ssb;
    }
}
