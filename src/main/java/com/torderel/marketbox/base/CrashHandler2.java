/*
 * Process-wide uncaught-exception handler. init must run first: it stores the context and the
 * previous default handler, then installs this one. On a crash it gathers package-version fields
 * and every static Build field into crashInfo, starts a thread that shows an exit toast, and
 * writes those fields plus the stack trace to a timestamped log file. It also echoes that file to
 * the logger. It then waits three seconds and exits through ActivityStack. Only a null throwable,
 * when a previous handler exists, is passed on to that handler.
 */
package com.torderel.marketbox.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.torderel.marketbox.util.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler2 implements Thread.UncaughtExceptionHandler {

    public static final String TAG = CrashHandler2.class.getSimpleName();

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static CrashHandler2 instance ;
    
    //系统默认的UncaughtException处理类 
    private Thread.UncaughtExceptionHandler defaultHandler; 
    
    //存储设备信息
    private Map<String, String> crashInfo = new HashMap<>(); 
    
    //用于格式化日期,作为日志文件名的一部分 
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * Null until init runs; the toast thread, device-info collection and internal-storage fallback
     * all read it.
     */
    Context context ;

    
    private CrashHandler2(){

    }
    
    public static CrashHandler2 getInstance() {
        if (instance == null) {
            instance = new CrashHandler2();
        }
        return instance;
    }
    
    /**
     * 初始化
     */
    public void init(Context _context) {
        context = _context ;
        // Kept so a throwable this class does not handle can still reach the earlier handler.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); 
        Thread.setDefaultUncaughtExceptionHandler(this); 
    }
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleCrash returns false only for a null throwable, so every real crash takes the else
        // branch and ends the process.
        if ( !handleCrash(ex) && defaultHandler!=null) {
            defaultHandler.uncaughtException(thread, ex);
        }else{
            try {
                // Three seconds leaves the toast thread time to show its message before the
                // process exits.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Logger.e(e.getMessage());
            }

            ActivityStack.getInstance().exitApp(context);
        }
    }
    
    /**
     * 处理崩溃情况
     * 自定义错误处理，收集错误信息，保存错误日志。 
     *  
     * @param ex 
     * @return true 处理了该异常信息; 否则返回false  
     */ 
    private boolean handleCrash(Throwable ex){
        if (ex==null) return false ;
        collectDeviceInfo(context);
        ex.getStackTrace() ;
        ex.getMessage();

        // The toast runs on its own thread with its own Looper, apart from the thread that is
        // crashing.
        new CrashToastThread(this).start();
        saveCrashLog(ex);
        ex.printStackTrace();

        return true ;
    }
    

    /** 
     * 收集设备参数信息  
     * @param context 
     */ 
    public void collectDeviceInfo(Context context) {
        try { 
            PackageManager pm = context.getPackageManager(); 
            // Adds versionName, with "null" when unset, and versionCode as a string.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES); 
            if (pi != null) { 
                String versionName = pi.versionName==null?"null":pi.versionName; 
                String versionCode = pi.versionCode+"" ; 
                crashInfo.put("versionName", versionName); 
                crashInfo.put("versionCode", versionCode); 
            } 
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e, "an error occured when collect package info");
        } 
        // Reads every static Build field through reflection; a field whose value cannot be read or
        // is null only logs and is skipped.
        Field[] fields = Build.class.getDeclaredFields(); 
        for (Field field : fields) { 
                try { 
                    field.setAccessible(true); 
                    // get(null) works because the Build fields read here are static.
                    crashInfo.put(field.getName(), field.get(null).toString()); 
                    Logger.e(field.getName() + " : " +field.get(null)); 
                } catch (Exception e) { 
                    Logger.e(e, "an error occured when collect crash info");
                } 
        } 
    } 

    /**
     * 保存错误信息到文件中
     * @param ex 
     * @return 返回文件名称 
     */ 
    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : crashInfo.entrySet()) { 
            String key = entry.getKey(); 
            String value = entry.getValue(); 
            // Writes each collected entry as one key=value line, ahead of the trace.
            sb.append(key + "=" + value + "\n"); 
        } 
          
        StringWriter writer = new StringWriter(); 
        PrintWriter printWriter = new PrintWriter(writer); 
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks getCause until it reaches null and appends each cause's own trace after the
        // top-level trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close(); 
        String result = writer.toString(); 
        sb.append(result); 
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name has the form crash-yyyy-MM-dd-HH-mm-ss-millis.log, so two crashes within
            // one second still get separate files.
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            String crashFilePath ;
            File crashFile;
            // Writes under a fixed folder on shared storage when it is mounted, otherwise under a
            // Crash folder in the app directory from FileUtils.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                crashFilePath = Environment.getExternalStorageDirectory()
                        .getPath() + "/ExampleVendor/OPEN_TREASURE/crash/";
                crashFile = new File(crashFilePath);
            }else{
                File openTreasureDir = FileUtils.getOpenTreasureDir(context);
                crashFile = new File(openTreasureDir.getPath() + File.separator + "Crash");
                crashFilePath = crashFile.getPath();
            }

            if (!crashFile.exists()) {
                // Creates any missing parent folders before the file is opened.
                crashFile.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(crashFilePath
                    + File.separator + fileName);
            fos.write(sb.toString().getBytes());

            // Sends the file's contents to the logger line by line.
            logCrashFile(crashFilePath + File.separator + fileName);

            fos.close();
            return fileName;
        } catch (Exception e) {
            Logger.e(e, "an error occured while writing file...");
        }
        // Any failure to create or write the file is logged and yields null instead of a file
        // name.
        return null; 
    }


    private void logCrashFile(String fileName) {
        File targetFile = new File(fileName);
        // A missing file only logs its path.
        if (!targetFile.exists()) {
            Logger.e(fileName);
            return;
        }

        FileInputStream is = null;
        BufferedReader rd = null;
        try {
            is = new FileInputStream(fileName);
            rd = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = rd.readLine()) != null) {
                Logger.e(line.toString());
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                rd.close();
                is.close();
            } catch (IOException e) {
                Logger.e(e, "");
            }
        }
    }


}
