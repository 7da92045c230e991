package com.gartanix.vinohobby.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gartanix.vinohobby.model.ZanResponse;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.ui.activity.UserInfoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers: image URLs, photo lists, times, and the clickable names of praise and comment
 * lines.
 */
public class StringUtils {

    /**
     * Format of the times the server sends as text.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The URL of a stored image on the image server. A comma-joined photo list gives its first
     * photo.
     */
    public static String imgPath(String path) {
        String[] photos = str2arr(path);
        return NetWorkApi.imageUrl + (photos == null ? "" : photos[0]);
    }

    /**
     * Splits a comma-joined photo list. Null or empty gives null.
     */
    public static String[] str2arr(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return str.split(",");
    }

    /**
     * A time sent by the server as epoch milliseconds or as "yyyy-MM-dd HH:mm:ss", in
     * milliseconds. No text, or text that is neither, gives 0.
     */
    public static long str2long(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            try {
                return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(str).getTime();
            } catch (ParseException e1) {
                return 0;
            }
        }
    }

    /**
     * The same times as str2long, as a Date.
     */
    public static Date str2date(String str) {
        return new Date(str2long(str));
    }

    /**
     * The praisers' nick names joined by "，", each opening that user's page when tapped. The
     * TextView needs a LinkMovementMethod for the taps to reach the names.
     */
    public static SpannableStringBuilder getClickableSpan(Context context, List<ZanResponse> list) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append("，");
            }
            appendName(builder, context, list.get(i).getNickName(), list.get(i).getUserId());
        }
        return builder;
    }

    /**
     * A comment line: "sender: content", or "sender回复receiver: content" when receiver is not
     * empty. Each name opens that user's page when tapped.
     */
    public static SpannableStringBuilder getClickableSpan(Context context, String sendNickName, String receiveNickName,
                                                          String content, int sendUserId, int receiveUserId) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, context, sendNickName, sendUserId);
        if (!TextUtils.isEmpty(receiveNickName)) {
            builder.append("回复");
            appendName(builder, context, receiveNickName, receiveUserId);
        }
        builder.append(": ");
        builder.append(content);
        return builder;
    }

    private static void appendName(SpannableStringBuilder builder, final Context context, String name, final int userId) {
        int start = builder.length();
        builder.append(name == null ? "" : name);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.putExtra("id", userId);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
