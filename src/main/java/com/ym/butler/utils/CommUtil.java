/*
 * Gathers app-wide helpers behind one lazily created instance: date, duration and number
 * formatting, image compression, encoding and saving, cache and file cleanup, device details,
 * values kept in MyApplication.batteryPrefs, and navigation into app screens from link type
 * strings. The image helpers chain together: compressImageToBase64 loads a bitmap, writes a
 * compressed JPEG into the disk cache, then Base64-encodes that file, and compressBitmapToBitmap
 * decodes the bytes compressBitmap produces. The state shared across calls is the static
 * last-click time and the instance's timeBuilder. The elapsed and remaining time helpers read
 * their start times from the same preferences that savePreference writes.
 */
package com.ym.butler.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.EditText;

import com.socks.library.KLog;
import com.ym.butler.MyApplication;
import com.ym.butler.module.lzMall.ChangeNewTopicActivity;
import com.ym.butler.module.lzMall.TopicActivity;
import com.ym.butler.module.shoppingGuide.ClassGoodsListActivity;
import com.ym.butler.module.shoppingGuide.GoodsDetailActivity;
import com.ym.butler.module.user.LoginActivity;
import com.ym.butler.module.web.WebActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class CommUtil {
    private static CommUtil instance;
    /**
     * Static and shared by every caller. isFastDoubleClick both reads and overwrites it, so every
     * button that uses the check shares one click window.
     */
    private static long lastClickTime;
    /**
     * Reused by formatSeconds on every call and cleared first. Each returned string is built by
     * toString, so later calls do not change strings already returned.
     */
    private StringBuilder timeBuilder = new StringBuilder();
    private final String digestAlgorithm = "MD5";
    private final double earthRadius = 6378.137;

    private CommUtil() {
    }

    /**
     * Creates the instance on first use. The second null check, made under the class lock, stops
     * two threads that both saw null from each creating one.
     */
    public static CommUtil getInstance() {
        if (instance == null) {
            synchronized (CommUtil.class) {
                if (instance == null) {
                    instance = new CommUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when fewer than 1500 ms have passed since the previous call from any caller.
     * Every call records its own time, even one judged too fast, so repeated taps keep extending
     * the window. The first call compares against 0 and returns false.
     */
    public boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        lastClickTime = currentTime;
        return timeDiff < 1500;
    }

    /**
     * Treats the text as whole seconds and appends three zeros to get milliseconds, so
     * "1600000000" becomes 1600000000000. Text that is not a number makes Long.valueOf throw
     * NumberFormatException, which is not caught here.
     */
    public String formatTimestamp(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) return "未知时间";
        String millis = timestamp + "000";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return formatter.format(new Date(Long.valueOf(millis)));
    }

    /**
     * Truncates to at most two decimals instead of rounding, and drops trailing zeros: "3.149"
     * gives "3.14", "2.50" gives "2.5" and "5" gives "5". Empty or unparsable input gives "0.00",
     * a form the parsing path never produces for zero, which formats as "0".
     */
    public String formatDecimal(String value) {
        if (TextUtils.isEmpty(value)) return "0.00";
        try {
            DecimalFormat df = new DecimalFormat("#.##");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(Double.valueOf(value));
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Uses the same truncation for a double, so 1.999 gives "1.99" and 0.0 gives "0".
     */
    public String formatDecimal(double value) {
        try {
            DecimalFormat df = new DecimalFormat("#.##");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(value);
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Returns the text before the first hyphen, so "start-end" gives "start". Null or empty input
     * gives "". Input without a hyphen gives the fixed Chinese error text instead of throwing, so
     * callers receive it as if it were a value.
     */
    public String extractExpiryStart(String expiry) {
        if (!TextUtils.isEmpty(expiry)) {
            if (expiry.contains("-")) {
                return expiry.substring(0, expiry.indexOf("-"));
            }
            return "有效期限格式有误";
        }
        return "";
    }

    /**
     * Returns everything after the first hyphen, so "a-b-c" gives "b-c". Empty input and input
     * without a hyphen are handled as in extractExpiryStart.
     */
    public String extractExpiryEnd(String expiry) {
        if (!TextUtils.isEmpty(expiry)) {
            if (expiry.contains("-")) {
                return expiry.substring(expiry.indexOf("-") + 1, expiry.length());
            }
            return "有效期限格式有误";
        }
        return "";
    }

    /**
     * Falls back to the internal cache only when external storage is both unmounted and removable;
     * in every other case it uses the external cache directory. Only a path is returned, and the
     * subfolder is not created here.
     */
    public File getDiskCacheDir(Context context, String subFolder) {
        Context appContext = context.getApplicationContext();
        String cachePath;
        if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            cachePath = appContext.getCacheDir().getPath();
        } else {
            cachePath = appContext.getExternalCacheDir().getPath();
        }
        return new File(cachePath + File.separator + subFolder);
    }

    /**
     * Takes the public Downloads directory, not Pictures, and uses a crop_pic folder inside it,
     * creating the folder when absent. Returns "" when either Downloads or the folder cannot be
     * written, so callers must check for an empty path.
     */
    public String getCropPicDir() {
        String directory = "";
        File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File cropDir = null;
        if (pictureDir.canWrite()) {
            cropDir = new File(pictureDir.getPath() + "/crop_pic");
        }
        if (cropDir != null) {
            if (!cropDir.exists()) {
                cropDir.mkdirs();
            }
            if (cropDir.canWrite()) {
                directory = cropDir.getPath();
            }
        }
        return directory;
    }

    /**
     * Sizes the buffer from file.length() and encodes it with this package's Base64 class. Errors
     * from opening or reading the file propagate to the caller.
     */
    public String fileToBase64(String imagePath) throws Exception {
        File file = new File(imagePath);
        FileInputStream inputStream = new FileInputStream(file);
        byte[] bits = new byte[(int) file.length()];
        inputStream.read(bits);
        inputStream.close();
        return Base64.encode(bits);
    }

    /**
     * Loads the image through PictureHelper and compresses it with CompressImageUtils into the
     * cache's image subfolder, under a name made from the current time. It then encodes the
     * compressed file, not the original. Returns null when encoding throws.
     */
    public String compressImageToBase64(Context context, String imagePath, int targetSizeKb) {
        Uri imageUri = Uri.fromFile(new File(imagePath));
        Bitmap bitmap = PictureHelper.getBitmapFromUri(context, imageUri);
        File outputFile = new File(getDiskCacheDir(context, "image"), createImageFileName());
        File compressedFile = CompressImageUtils.compressToFile(bitmap, outputFile.getAbsolutePath(), targetSizeKb);
        String base64Str = null;
        try {
            base64Str = fileToBase64(compressedFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return base64Str;
    }

    /**
     * The name has one-second resolution, so two calls within the same second produce the same
     * file name.
     */
    private String createImageFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA);
        String dateStr = dateFormat.format(new Date());
        return dateStr + ".jpg";
    }

    /**
     * Calls clearDirectory on each child, which deletes files but keeps folders, so nested
     * subfolders survive that step empty before target itself is deleted.
     */
    public void deleteRecursively(File target) {
        if (target.isDirectory()) {
            File[] children = target.listFiles();
            for (File child : children) {
                clearDirectory(child);
            }
            target.delete();
        } else if (target.exists()) {
            target.delete();
        }
    }

    /**
     * Deletes every file in the tree but keeps all directories, including target itself.
     */
    public void clearDirectory(File target) {
        if (target.isDirectory()) {
            File[] children = target.listFiles();
            for (File child : children) {
                clearDirectory(child);
            }
        } else if (target.exists()) {
            target.delete();
        }
    }

    /**
     * Writes a quality-90 JPEG into DCIM/Camera under fileName. Any write error is swallowed, and
     * the gallery step below still runs.
     */
    public void saveImageToGallery(WeakReference<Activity> activityRef, Bitmap bitmap, String fileName) {
        FileOutputStream fos = null;
        File file = null;
        String imagePath = null;
        String dirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        try {
            file = new File(dirPath, fileName + ".jpg");
            imagePath = file.toString();
            fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Goes on only while the activity still exists and is not finishing. It then inserts the
        // bitmap into MediaStore, which stores a separate copy, and broadcasts a scan of the
        // written file before showing the toast.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            MediaStore.Images.Media.insertImage(activityRef.get().getContentResolver(), bitmap, imagePath, null);
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri scanUri = Uri.fromFile(file);
            scanIntent.setData(scanUri);
            activityRef.get().sendBroadcast(scanIntent);
            ToastUtils.show("图片已保存");
        }
    }

    /**
     * Reads the whole response body into memory, with only a 5-second connect timeout set. Network
     * errors propagate. When the bytes are not a decodable image, BitmapFactory returns null.
     */
    public Bitmap downloadBitmap(String urlStr) throws Exception {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        InputStream inputStream = conn.getInputStream();
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = bufferedInputStream.read(buffer)) != -1) {
            byteOut.write(buffer, 0, length);
        }
        byteOut.close();
        bufferedInputStream.close();
        inputStream.close();
        conn.disconnect();
        byte[] data = byteOut.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Scales the image so the width fits 1080, or only when the width already fits, the height. So
     * 2160×1000 scales by 0.5, while 1200×4000 scales by 0.9 and stays 3600 high. It then
     * re-encodes as JPEG, lowering the quality until the result fits targetSizeKb.
     */
    public byte[] compressBitmap(Bitmap bitmap, int targetSizeKb) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scale = 1.0f;
        final int maxDimension = 1080;

        if (bitmapWidth > maxDimension) {
            scale = maxDimension / (float) bitmapWidth;
        } else if (bitmapHeight > maxDimension) {
            scale = maxDimension / (float) bitmapHeight;
        }

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteOut);
        int quality = 90;

        // Sizes are whole KB after integer division, so 1500 bytes counts as 1. After the first
        // encode at 100, retries use 90, 80 and so on down to 20. After the encode at 20, quality
        // becomes 10 and the loop stops, so 20 is the lowest quality tried even when the target is
        // not met.
        while (byteOut.toByteArray().length / 1024 > targetSizeKb && quality != 10) {
            byteOut.reset();
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteOut);
            quality -= 10;
        }

        try {
            byteOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        byte[] result = byteOut.toByteArray();
        // Recycles only the scaled copy. When scale is 1.0, createBitmap may return the input
        // bitmap itself, in which case the caller's bitmap is left alone.
        if (scaledBitmap != bitmap && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }

        LogUtil.log("压缩后图片大小", (result.length / 1024) + "kb");
        return result;
    }

    /**
     * Decodes the compressed JPEG bytes into a new Bitmap. Its memory use depends on its scaled
     * dimensions, not on targetSizeKb, which limits only the encoded size.
     */
    public Bitmap compressBitmapToBitmap(Bitmap bitmap, int targetSizeKb) {
        byte[] compressedData = compressBitmap(bitmap, targetSizeKb);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(compressedData);
        Bitmap result = BitmapFactory.decodeStream(inputStream, null, null);
        try {
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Formats as minutes and seconds, each two digits, and drops whole hours. 125 gives minutes 2
     * and seconds 5, so "02分05秒". 3725 gives minutes 62, which wraps to 2, so it also gives
     * "02分05秒".
     */
    public String formatSeconds(int totalSeconds) {
        if (timeBuilder != null && timeBuilder.length() != 0) {
            timeBuilder.delete(0, timeBuilder.length());
        }

        int minutes = 0;
        int seconds = totalSeconds;
        if (totalSeconds > 60) {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
        }
        if (minutes > 60) {
            minutes = minutes % 60;
        }

        if (timeBuilder == null) return "";
        return timeBuilder.append(String.format(Locale.getDefault(), "%02d", minutes))
                .append("分")
                .append(String.format(Locale.getDefault(), "%02d", seconds))
                .append("秒")
                .toString();
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. When shouldRecycle is true, the input
     * bitmap is recycled after encoding and must not be used again. Null input is logged and
     * returns null.
     */
    public byte[] bitmapToPngBytes(Bitmap bitmap, boolean shouldRecycle) {
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            if (shouldRecycle) {
                bitmap.recycle();
            }
            byte[] bytes = stream.toByteArray();
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bytes;
        }
        KLog.e("bmp == null");
        return null;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 本机的IPv4地址，没有网络时为空
     */
    public String getIpAddress() {
        // Returns the first non-loopback IPv4 address in the order the interfaces and their
        // addresses are listed, so which interface wins depends on that order. Returns "" on
        // failure or when none is found.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * wlan0的MAC地址，读不到时为空
     */
    public String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : mac) {
                // Joins the bytes with colons as two uppercase hex digits each. Java formats a
                // negative byte as unsigned, so -1 gives "FF".
                builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getDeviceId() {
        return buildDeviceId();
    }

    /**
     * Because "86" is a String, each following + appends a digit rather than adding numbers. The
     * result is "86" plus the last digit of each of 13 Build field lengths, 15 characters in all.
     * For example, a BOARD of 12 characters adds "2". The same build values always give the same
     * ID, and different devices can share one.
     */
    private String buildDeviceId() {
        StringBuilder builder = new StringBuilder();
        builder.append("86" + Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10);
        return builder.toString();
    }

    public void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public boolean isLogin() {
        // These accessors read MyApplication.batteryPrefs directly, so that field must be set
        // before any of them is called. The numeric getters default to 0 and the string getters to
        // "".
        SharedPreferences prefs = MyApplication.batteryPrefs;
        return prefs.getBoolean("isLogin", false);
    }

    public String getUid() {
        SharedPreferences prefs = MyApplication.batteryPrefs;
        return prefs.getString("uid", "");
    }

    public String getUsername() {
        SharedPreferences prefs = MyApplication.batteryPrefs;
        return prefs.getString("username", "");
    }

    public int getDefaultShopId() {
        SharedPreferences prefs = MyApplication.batteryPrefs;
        return prefs.getInt("defaultShopId", 0);
    }

    public int getEid() {
        SharedPreferences prefs = MyApplication.batteryPrefs;
        return prefs.getInt("eid", 0);
    }

    public void setEid(int eid) {
        SharedPreferences prefs = MyApplication.batteryPrefs;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later get call sees the new value immediately.
        prefs.edit().putInt("eid", eid).apply();
    }

    public void setDefaultShopId(int shopId) {
        SharedPreferences prefs = MyApplication.batteryPrefs;
        prefs.edit().putInt("defaultShopId", shopId).apply();
    }

    public void setMyLocationCity(String city) {
        SharedPreferences prefs = MyApplication.batteryPrefs;
        prefs.edit().putString("myLocationCity", city).apply();
    }

    public String getMyLocationCity() {
        SharedPreferences prefs = MyApplication.batteryPrefs;
        return prefs.getString("myLocationCity", "");
    }

    public void setMyLocation(String location) {
        SharedPreferences prefs = MyApplication.batteryPrefs;
        prefs.edit().putString("myLocation", location).apply();
    }

    /**
     * Splits the stored text on commas, so "a,b" gives two entries. An empty preference gives two
     * empty strings. Otherwise the length follows the stored text: text without a comma gives one
     * entry, and String.split drops trailing empty pieces.
     */
    public String[] getMyLocation() {
        String[] split = new String[2];
        SharedPreferences prefs = MyApplication.batteryPrefs;
        String location = prefs.getString("myLocation", "");
        if (StringUtil.isEmpty(location)) {
            split[0] = "";
            split[1] = "";
            return split;
        }
        return location.split(",");
    }

    /**
     * Removes only the ASCII space character; tabs and full-width spaces stay.
     */
    public String getTextWithoutSpaces(EditText editText) {
        return editText.getText().toString().replace(" ", "");
    }

    public String formatDate(Date date) {
        // Each date helper makes its own SimpleDateFormat, so no formatter is shared between
        // threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return dateFormat.format(date);
    }

    public String formatDateTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA);
        return dateFormat.format(date);
    }

    public String getCurrentDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // DateFormat.format(Object) accepts the Long millisecond count directly.
        return dateFormat.format(System.currentTimeMillis());
    }

    public void savePreference(String key, String value) {
        SharedPreferences prefs = MyApplication.batteryPrefs;
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Unlike the named getters, this returns null when the key is absent.
     */
    public String getPreference(String key) {
        SharedPreferences prefs = MyApplication.batteryPrefs;
        return prefs.getString(key, null);
    }

    public String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        return dateFormat.format(new Date());
    }

    /**
     * Both times are parsed with the 24-hour, date-less pattern. A start time before the current
     * time gives a positive value. Crossing midnight gives a negative count, which
     * formatDuration does not handle.
     */
    private String calcElapsedTime(String startTimeStr) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        // Both strings are parsed with a date-less pattern onto the same day, so their difference
        // is just the time-of-day gap. The variable names run reversed: startDate holds the
        // current time. For example, now "10:00:05" and a stored "09:58:00" give 125 seconds,
        // which formats as "00:02:05".
        Date startDate = dateFormat.parse(getCurrentTime());
        Date endDate = dateFormat.parse(startTimeStr);
        long elapsedMillis = startDate.getTime() - endDate.getTime();
        long elapsedSeconds = elapsedMillis / 1000;
        return formatDuration((int) elapsedSeconds);
    }

    public String getStartTimeElapsed() throws ParseException {
        // Returns "" when no STARTTIME value is stored.
        if (TextUtils.isEmpty(getPreference("STARTTIME"))) return "";
        return calcElapsedTime(getPreference("STARTTIME"));
    }

    /**
     * Minutes and seconds wrap, but hours do not. So 3725 gives "01:02:05" and 90000 gives
     * "25:00:00".
     */
    public String formatDuration(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int hours = minutes / 60;
        int seconds = totalSeconds;
        if (totalSeconds >= 60) {
            seconds = totalSeconds % 60;
        }
        if (minutes >= 60) {
            minutes = minutes % 60;
        }

        String hoursStr = hours < 10 ? "0" + String.valueOf(hours) : String.valueOf(hours);
        String minutesStr;
        String secondsStr;
        if (minutes < 10) {
            minutesStr = "0" + String.valueOf(minutes);
        } else {
            minutesStr = String.valueOf(minutes);
        }
        if (seconds < 10) {
            secondsStr = "0" + String.valueOf(seconds);
        } else {
            secondsStr = String.valueOf(seconds);
        }
        return hoursStr + ":" + minutesStr + ":" + secondsStr;
    }

    /**
     * Takes seconds since the epoch and multiplies by 1000 for Date.
     */
    public String formatTimestamp(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return dateFormat.format(new Date(timestamp * 1000));
    }

    public String getExitRentRemaining() throws ParseException {
        // Expects the stored value to use the pattern yyyy-MM-dd HH:mm:ss.
        return calcRemainingTime(getPreference("exit_rent_start_time"));
    }

    private String calcRemainingTime(String endTimeStr) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Formats the current time and parses it back so it drops its milliseconds and matches the
        // whole-second precision of the stored end time.
        String currentDate = dateFormat.format(new Date());
        Date currentDateTime = dateFormat.parse(currentDate);
        Date endDateTime = dateFormat.parse(endTimeStr);

        long diffMillis = currentDateTime.getTime() - endDateTime.getTime();
        long diffSeconds;
        // Uses the absolute gap in either direction, so the result does not show whether the
        // stored time is past or future.
        if (currentDateTime.getTime() < endDateTime.getTime()) {
            diffMillis = endDateTime.getTime() - currentDateTime.getTime();
            diffSeconds = diffMillis / 1000;
        } else {
            diffSeconds = diffMillis / 1000;
        }
        return formatRemainingTime((int) diffSeconds);
    }

    /**
     * Shows days only when hours exceed 24. So 86400 seconds gives "24时:00分:00秒", while 90000
     * gives 25 hours, which becomes "1天:01时:00分:00秒".
     */
    private String formatRemainingTime(int totalSeconds) {
        int absSeconds = Math.abs(totalSeconds);
        int minutes = absSeconds / 60;
        int hours = minutes / 60;
        int days = 0;
        String daysStr = null;
        String hoursStr;
        String minutesStr;
        String secondsStr;
        int remainingSeconds = absSeconds;
        if (absSeconds >= 60) {
            remainingSeconds = absSeconds % 60;
        }
        int remainingMinutes = minutes;
        if (minutes >= 60) {
            remainingMinutes = minutes % 60;
        }
        if (hours > 24) {
            days = hours / 24;
            daysStr = String.valueOf(days);
            hoursStr = String.format(Locale.getDefault(), "%02d", hours % 24);
        } else {
            hoursStr = String.format(Locale.getDefault(), "%02d", hours);
        }

        minutesStr = String.format(Locale.getDefault(), "%02d", remainingMinutes);
        secondsStr = String.format(Locale.getDefault(), "%02d", remainingSeconds);
        String timeStr = hoursStr + "时:" + minutesStr + "分:" + secondsStr + "秒";

        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(daysStr).append("天:");
        }

        return builder.append(hoursStr).append("时:")
                .append(minutesStr).append("分:")
                .append(secondsStr).append("秒")
                .toString();
    }

    /**
     * Callback for copyToClipboard. When a listener is given, exactly one of these methods runs
     * per call.
     */
    public interface OnCopyListener {
        void onSuccess();

        void onFailure(Exception exception);
    }

    public void copyToClipboard(Context context, String content, OnCopyListener listener) {
        try {
            SharedPreferences prefs = MyApplication.batteryPrefs;
            // The text is stored under daoGouSearch before the clipboard is touched, so the
            // preference is written even when the clipboard call fails.
            prefs.edit().putString("daoGouSearch", content).apply();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(null, content);
            clipboard.setPrimaryClip(clipData);
            if (listener != null) listener.onSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onFailure(e);
        }
    }

    /**
     * The daogou_goods_type extra is set for every case. An unmatched linkType returns without
     * starting anything. A null linkType throws NullPointerException in the switch.
     */
    public void openDaoGouLink(Context context, String linkType, String linkUrl) {
        Intent intent = new Intent();
        switch (linkType) {
            case "url":
                intent.setClass(context, WebActivity.class);
                intent.putExtra("URL_H5", linkUrl);
                break;
            case "special":
                intent.setClass(context, ClassGoodsListActivity.class);
                intent.putExtra("special_name", "");
                intent.putExtra("special_value", linkUrl);
                intent.putExtra("special_type", 0);
                break;
            // All three goods link types open the same shoppingGuide detail screen and pass the
            // link value as its id.
            case "goods_tb":
            case "goods_jd":
            case "goods_pdd":
                intent.setClass(context, GoodsDetailActivity.class);
                intent.putExtra("id", linkUrl);
                break;
            default:
                return;
        }
        intent.putExtra("daogou_goods_type", linkUrl);
        context.startActivity(intent);
    }

    public void openGoodsOrTopic(Context context, String type, String value, String title) {
        // Null or empty types return without starting anything, unlike openDaoGouLink.
        if (StringUtil.isEmpty(type)) return;
        Intent intent = new Intent();
        switch (type) {
            case "url":
                intent.setClass(context, WebActivity.class);
                intent.putExtra("URL_H5", value);
                intent.putExtra("TITLE_H5", title);
                break;
            case "special":
                intent.setClass(context, TopicActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("tag", value);
                break;
            case "special_99":
                intent.setClass(context, ChangeNewTopicActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("tag", value);
                break;
            case "goods":
                try {
                    // The class is set before parsing. When value is not an integer, the exception
                    // is swallowed and the lzMall detail screen still opens, without a goods_id
                    // extra.
                    intent.setClass(context, com.ym.butler.module.lzMall.GoodsDetailActivity.class);
                    intent.putExtra("goods_id", Integer.parseInt(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                return;
        }
        // Every matched type also passes value as daogou_goods_type.
        intent.putExtra("daogou_goods_type", value);
        context.startActivity(intent);
    }
}
