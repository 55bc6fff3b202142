/*
 * Puts parameters into URLs: appendParam adds one query parameter to a Uri.Builder, and buildQuery
 * joins a map into key=value pairs separated by &.
 */
package app.auth;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Helpers to build URL query parameters.
 */
public final class UrlEncoder {

    public static void appendParam(
        @NonNull final Uri.Builder uriBuilder,
        @NonNull final String key,
        final Object value
    ) {
        // A null value is skipped without error, so callers can pass optional parameters
        // unchecked.
        if (value == null || value.toString() == null) {
            return;
        }
        uriBuilder.appendQueryParameter(key, value.toString());
    }

    /**
     * Builds a query string from parameters.
     */
    @NonNull
    public static String buildQuery(HashMap<String, String> parameters) {
        List<String> parts = new ArrayList<>();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Unlike appendParam, a null value here throws NullPointerException.
            Objects.requireNonNull(value);
            String prepared;
            try {
                // Only values are encoded, in form encoding where a space becomes +; keys go in as
                // they are, and pair order follows the unspecified HashMap iteration order.
                prepared = URLEncoder.encode(value, "utf-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException("Unable to encode using UTF-8");
            }
            parts.add(key + '=' + prepared);
        }
        return TextUtils.join("&", parts);
    }
}
