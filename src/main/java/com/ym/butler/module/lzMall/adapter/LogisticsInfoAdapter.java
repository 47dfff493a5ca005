/*
 * Binds logistics timeline rows, with position 0 drawn as the current step. Connector lines are
 * shown only between entries. In the event text, digit runs that look like phone numbers become
 * tappable spans. A tap opens a confirm dialog, and confirming opens the dialer with that number.
 */
package com.ym.butler.module.lzMall.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.butler.R;
import com.ym.butler.entity.EmallLogisticsInfoEntity;
import com.ym.butler.utils.ConfirmDialogUtil;
import com.ym.butler.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogisticsInfoAdapter extends BaseQuickAdapter<EmallLogisticsInfoEntity.DataBeanX.DataBean, BaseViewHolder> {
    public LogisticsInfoAdapter() {
        super(R.layout.layout_lzmall_logistics_info_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmallLogisticsInfoEntity.DataBeanX.DataBean item) {
        // The top line is hidden on the first row and the bottom line on the last, so connectors
        // appear only between neighbouring entries.
        helper.setVisible(R.id.line_top,helper.getAdapterPosition() > 0);
        helper.setVisible(R.id.line_bottom,helper.getAdapterPosition() < getItemCount() - 1);
        // Row 0 shows iv_log_current_icon and hides iv_log_icon, and the other rows do the
        // reverse. As a result, the image chosen on the next line is visible only on rows after
        // the first.
        helper.setGone(R.id.iv_log_current_icon,helper.getAdapterPosition() == 0);
        helper.setGone(R.id.iv_log_icon,helper.getAdapterPosition() > 0);
        helper.setImageResource(R.id.iv_log_icon,helper.getAdapterPosition() == 0?R.drawable.icon_log_current : R.drawable.icon_log_blue);
        TextView textView = helper.getView(R.id.tv_msg);
        linkPhoneNumbers(textView, StringUtil.nullToEmpty(item.getContext()));
        helper.setText(R.id.tv_time,StringUtil.nullToEmpty(item.getFtime()));
    }
    private void linkPhoneNumbers(TextView tx, String content) {
        SpannableString textSpanned = new SpannableString(content);
        // The alternatives are tried left to right at each position. For "010-12345678", the plain
        // 7–18 digit run fails on the first three digits, and the area-code form then matches the
        // whole string.
        List<String> phoneNumbers = findMatches(content, "\\d{7,18}|\\d{3,4}-\\d{7,18}|\\d{5,6}-\\d{3,6}|(\\d{3,6}-){2,3}\\d{3,6}");
        if (phoneNumbers != null && phoneNumbers.size() > 0) {
            for (int i = 0; i < phoneNumbers.size(); i++) {
                // indexOf finds the first occurrence, so a number that appears twice gets both
                // spans on its first position.
                int start = content.indexOf(phoneNumbers.get(i));
                int end = start + phoneNumbers.get(i).length();
                // Copied into a local that is never reassigned, so the anonymous click span can
                // capture it.
                int index = i;
                textSpanned.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if(!StringUtil.isEmpty(phoneNumbers.get(index))){
                            ConfirmDialogUtil.show(mContext, "系统提示", "是否拨打电话：" + phoneNumbers.get(index), "取消", "确定", new ConfirmDialogUtil.OnClickListener() {
                                @Override
                                public void onConfirm() {
                                    if(!StringUtil.isEmpty(phoneNumbers.get(index))){
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in; the user still places the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers.get(index)));
                                        mContext.startActivity(intent);
                                    }
                                }
                                @Override
                                public void onCancel() {
                                }
                            }, "showCallDialog");
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // For empty content, findMatches returns null, so the text is set without any spans.
        tx.setText(textSpanned);
        // LinkMovementMethod is what passes taps through to the ClickableSpans; without it the
        // numbers are not clickable.
        tx.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Returns null for empty text, and a one-element list holding the whole text when the pattern
     * is empty. Otherwise it returns every non-overlapping match from left to right.
     */
    private List<String> findMatches(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        List<String> matches = new ArrayList<>();
        if (TextUtils.isEmpty(pattern)) {
            matches.add(text);
            return matches;
        }
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(text);
        while (m.find()) {
            matches.add(m.group());
        }
        return matches;
    }
}
