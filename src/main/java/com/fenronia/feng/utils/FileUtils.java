/*
 * Static helpers for reading text, appending lines to files, deleting files, reporting file sizes
 * and resolving paths under the app's external files directory. writeTxtToFile relies on
 * makeFilePath and makeRootDirectory to prepare the target before appending, and getFileSize hands
 * its byte count to FormetFileSize to produce readable text. Most methods catch and log I/O errors
 * and return whatever they have, such as an empty or partial string, instead of throwing;
 * getFileSize and getFileSizeLong instead declare Exception.
 */
package com.fenronia.feng.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

/**
 * @class describe  文件读写相关的操作
 */


public class FileUtils {

    /**
     * Folder name passed to getExternalFilesDir in getFile; every typed subfolder lives under it.
     */
    public static String LOCALPATH = "hangpei";

    public static String getStringFromInputStream(InputStream is) {

        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(isr);
        StringBuffer sbuffer = new StringBuffer("");
        String line = "";
        try {
            // Reading line by line drops the original terminators and appends "\n" after every
            // line, the last included; an empty stream gives "" and a read error returns what was
            // read so far.
            while ((line = reader.readLine()) != null) {
                sbuffer.append(line);
                sbuffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sbuffer.toString();
    }

    /**
     * 删除文件
     *
     * @param path
     * @param filter
     */
    public static void delete(final String path, final FilenameFilter filter) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        final File topFile = new File(path);
        if (!topFile.exists()) {
            return;
        }

        // A plain file path deletes just that file; the isDirectory check below then ends the
        // call.
        if (topFile.isFile()) {
            topFile.delete();
        }

        if (!topFile.isDirectory()) {
            return;
        }

        File[] files = null;
        if (filter != null) {
            files = topFile.listFiles(filter);
        } else {
            files = topFile.listFiles();
        }

        if (files == null) {
            return;
        }

        // Only direct child files are deleted; subdirectories and the directory itself stay, and a
        // non-null filter narrows which children are listed.
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }

    }

    public static void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //需要在文件路径名前加上根目录，否则FileNotFoundException:permission denied
        //使用getFilesDir()传进来的参数为/data/data/包名/files
        //getExternalFilesPath()传进来的参数为/storage/emulated/0/Android/data/包名/files
        //Environment.getExternalStorageDirectory()传进来的参数为/storage/sdcard0
        makeFilePath(filePath, fileName);


        //生成的文件的路径，具体到文件
        String targetPath = filePath + fileName;
        //每次产生的文件后面都用换行隔开
        String strContent = strcontent + "\r\n";
        try {
            // The path is plain concatenation, so filePath must end with a separator, e.g. "/x/"
            // plus "a.txt" gives "/x/a.txt".
            File file = new File(targetPath);
            //检测文件是否存在
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + targetPath);
                // makeFilePath normally created the file already; this branch covers a missing
                // parent chain, which mkdirs builds in full.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            //以读写的方式打开目标文件
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            // Seeking to the current length makes each call append after earlier content; "rwd"
            // mode writes content synchronously to storage, and getBytes uses the platform default
            // charset.
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    //生成文件
    public static File makeFilePath(String filePath, String fileName) {
        // mkdir creates only the last folder, so filePath's parent must already exist for the file
        // to be created here.
        makeRootDirectory(filePath);
        File file = null;
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned File may not exist when creation failed, since the exception is only
        // printed.
        return file;
    }

    //生成文件夹
    public static void makeRootDirectory(String filePath) {

        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    //读取指定TXT文件的文件内容
    public static String getFileContent(File file) {
        String content = "";
        // Only non-directory paths whose names end in "txt" are read; anything else, or a missing
        // file, returns an empty string.
        if (!file.isDirectory()) {  //检查此路径名的文件是否是一个目录(文件夹)
            if (file.getName().endsWith("txt")) {//文件格式为txt文件
                try {
                    InputStream instream = new FileInputStream(file);
                    InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    //分行读取
                    while ((line = buffreader.readLine()) != null) {
                        content += line + "\n";
                    }
                    instream.close();//关闭输入流
                } catch (FileNotFoundException e) {
                    Log.d("TestFile", "The File doesn't not exist.");
                } catch (IOException e) {
                    Log.d("TestFile", e.getMessage());
                }
            }
        }
        return content;

    }


    public static String getFileSize(File f) throws Exception {
        FileInputStream fis = null;
        long size = 0;
        if (f != null && f.exists()) {
            fis = new FileInputStream(f);
            // The size is the stream's available() count; when the file is missing it is created
            // empty instead and 0 is reported, which formats as "0B".
            size = fis.available();
            fis.close();
        } else {
            f.createNewFile();
        }
        return FormetFileSize(size);

    }

    public static long getFileSizeLong(File f) throws Exception {
        FileInputStream fis = null;
        long size = 0;
        if (f != null && f.exists()) {
            fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } else {
            f.createNewFile();
        }
        return size;
    }


    /**
     * Divides by the largest fitting power of 1024 and formats with two decimals: 1536 bytes is
     * 1.5 KB and prints as "1.50KB", 500 prints as "500.00B", and exactly 0 short-cuts to "0B".
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static File getFile(Context context, int type, String path) {
        // type picks a fixed subfolder under LOCALPATH: 0 audio, 1 video, 2 image, 3 file, 4 apk,
        // 5 log, 6 tempfile, 7 msgfile.
        String savePath = context.getExternalFilesDir(LOCALPATH) + File.separator;
        switch (type) {
            case 0:
                savePath += "audio";
                break;
            case 1:
                savePath += "video";
                break;
            case 2:
                savePath += "image";
                break;
            case 3:
                savePath += "file";
                break;
            case 4:
                savePath += "apk";
                break;
            case 5:
                savePath += "log";
                break;
            case 6:
                savePath += "tempfile";
                break;
            case 7:
                savePath += "msgfile";
                break;
            default:
                savePath = null;
                break;
        }

        //如果保存路径不存在,尝试建立这个路径
        File f = new File(savePath);
        if (!f.exists()) {
            f.mkdir();
        }
        // The subfolder is created with mkdir when absent, but the returned child file itself is
        // not created.
        return new File(f, path);
    }
}
