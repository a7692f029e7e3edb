package com.nornerex.utils.data;

import com.nornerex.utils.LoggerUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

/**
 * Simple File Utils Describe Impl.
 * <p>
 *
 * @ClassName FileUtils
 */
public class FileUtils {
    private FileUtils() {
    }

    /**
     * Convert Windnows Separator to linux Separator with suffix "/".
     *
     * @param path {@link String} Input Base Path String
     * @return {@link String} Result linux path
     */
    public static String convertLunixPath(String path) {
        // Blank input gives "" with no trailing slash. Otherwise backslashes become slashes and
        // one "/" is appended, e.g. "C:\data\in" becomes "C:/data/in/".
        if (EmptyUtils.isTrimEmpty(path)) {
            return "";
        }
        String linuxPath = path.replace("\\", "/");
        if (!linuxPath.endsWith("/")) {
            linuxPath += "/";
        }

        return linuxPath;
    }

    /**
     * Get File and convert to local byte[] Context.
     *
     * @param file {@link File}Input File
     * @return {@link byte[]} Result byte[]
     */
    public static byte[] getFileContent(File file) {
        // A null file yields an empty array, the same result as a read error, so callers cannot
        // tell the two apart.
        if (null == file) {
            return new byte[0];
        }
        try (FileInputStream fis = new FileInputStream(file)) {
            int length = fis.available();
            byte[] context = new byte[length];
            new DataInputStream(fis).readFully(context);
            return context;
        } catch (IOException e) {
            LoggerUtils.error("Read File error.", e, FileUtils.class);
        }
        return new byte[0];
    }

    /**
     * Write Local File.
     *
     * @param content {@link byte[]} Input bytes Context
     * @param file    {@link File} Input Local File
     */
    public static void writeLocalFile(byte[] content, File file) {
        if (EmptyUtils.isEmpty(content)) {
            return;
        }
        // Only existing files are written; a missing file is silently skipped, so callers must
        // create it first. Existing content is overwritten.
        if (!file.exists()) {
            return;
        }
        try (FileOutputStream fos = new FileOutputStream(file);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            bos.write(content);
        } catch (IOException e) {
            LoggerUtils.error("File write error.", e, FileUtils.class);
        }
    }

    /**
     * Write Local File for InputStreamcontent.
     *
     * @param is   {@link InputStream} Input File Content
     * @param file {@link File} Input Write File
     */
    public static void writeLocalFile(InputStream is, File file) {
        if (null == file) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        // The input stream is not closed here; the caller owns it. Existing file content is
        // replaced.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buffered = new byte[512];
            int len = 0;
            while ((len = is.read(buffered)) > 0) {
                fos.write(buffered, 0, len);
            }
        } catch (IOException e) {
            LoggerUtils.error("Writ File steam content error.", e, FileUtils.class);

        }
    }

    /**
     * Create File Content in local.
     *
     * @param content     {@link byte[]} Input File Content
     * @param dirPath     {@link String} Input Dir Path
     * @param newFileName {@link String} Input New File Name
     */
    public static void createLocalFile(byte[] content, String dirPath, String newFileName) {
        if (EmptyUtils.isEmpty(content) || EmptyUtils.isTrimEmpty(dirPath) || EmptyUtils.isTrimEmpty(newFileName)) {
            return;
        }
        // The file must be created before the write, because writeLocalFile ignores files that do
        // not exist. A file already present is reused and overwritten.
        File file = createLocalFile(dirPath + File.separator + newFileName);
        writeLocalFile(content, file);
    }

    /**
     * Create File Content in local for full Path.
     *
     * @param content     {@link byte[]} Input File Content
     * @param fullFilePath     {@link String} Input File Full Path
     */
    public static void createLocalFile(byte[] content, String fullFilePath) {
        if (EmptyUtils.isEmpty(content) || EmptyUtils.isTrimEmpty(fullFilePath)) {
            return;
        }
        // Created first because writeLocalFile skips missing files.
        File file = createLocalFile(fullFilePath);
        writeLocalFile(content, file);
    }

    /**
     * Copy Original File to New File.
     *
     * @param originalFile    {@link File} Original File
     * @param targetFilePath {@link String} Target File Path
     */
    public static void copyLocalFile(File originalFile, String targetFilePath) {
        if (!originalFile.exists()) {
            return;
        }
        // The target and its parent folders are created before opening it, and an existing target
        // is overwritten. Data is copied in 5 KB (5120-byte) chunks.
        try (FileInputStream input = new FileInputStream(originalFile);
             BufferedInputStream inBuff = new BufferedInputStream(input);
             FileOutputStream output = new FileOutputStream(createLocalFile(targetFilePath));
             BufferedOutputStream outBuff = new BufferedOutputStream(output)) {
            byte[] buffer = new byte[1024 * 5];
            int len;
            while ((len = inBuff.read(buffer)) != -1) {
                outBuff.write(buffer, 0, len);
            }
            outBuff.flush();
        } catch (IOException e) {
            LoggerUtils.error("File write/read error", e, FileUtils.class);
        }
    }

    /**
     * Initialize File in Local Machine.
     *
     * @param fullFilePath {@link String} Local File Full Path
     * @return {@link File} Return Created Result
     */
    public static File createLocalFile(String fullFilePath) {
        if (EmptyUtils.isTrimEmpty(fullFilePath)) {
            return null;
        }
        File destFile = new File(fullFilePath);
        // An existing file is returned untouched, never truncated.
        if (destFile.exists()) {
            return destFile;
        }
        // Parent folders must exist before createNewFile can succeed.
        createDirFile(fullFilePath);
        try {
            destFile.createNewFile();
        } catch (IOException e) {
            LoggerUtils.error("Create local File error.", e, FileUtils.class);
        }
        // The File is returned even if creation failed, so callers cannot assume it exists.
        return destFile;
    }

    /**
     * Delete Local Path by clear all Files.
     *
     * @param folderPath {@link String} folder Path
     * @return {@link boolean} result
     */
    public static boolean deleteLocalFolder(String folderPath) {
        // deleteLocalFile succeeds for a blank path, a missing path or a plain file. It returns
        // false only for an existing directory, so only directories get past this point.
        if (deleteLocalFile(folderPath)) {
            return true;
        }
        File folderFile = new File(folderPath);
        File[] subFiles = folderFile.listFiles();
        // An empty directory is removed directly.
        if (EmptyUtils.isEmpty(subFiles)) {
            return folderFile.delete();
        }

        // A failed child does not stop the loop, so the remaining children are still tried. The
        // folder itself is kept if any child failed.
        boolean flag = true;
        for (File file : subFiles) {
            if (file.isDirectory()) {
                // the recursive call already removes the sub folder itself
                if (!deleteLocalFolder(file.getAbsolutePath())) {
                    flag = false;
                }
            } else if (!file.delete()) {
                flag = false;
            }
        }
        if (!flag) {
            return false;
        }
        return folderFile.delete();
    }

    /**
     * Delete Local File in Machine.
     *
     * @param filePath {@link String} filePath
     * @return {@link boolean} Result
     */
    public static boolean deleteLocalFile(String filePath) {
        if (EmptyUtils.isTrimEmpty(filePath)) {
            // Nothing to delete counts as success.
            return true;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            return file.delete();
        }
        // Directories are refused here; deleteLocalFolder handles them.
        return false;
    }

    /**
     * Create File Content in local for Input Zip File
     *
     * @param localFilePaths Input Local Files
     * @param localZipFile   output Local Files
     */
    public static void createLocalZipFile(List<String> localFilePaths, File localZipFile) {
        if (EmptyUtils.isEmpty(localFilePaths)) {
            return;
        }
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(localZipFile))) {
            // Entry names are written as UTF-8 so non-ASCII file names are kept.
            zos.setEncoding(StandardCharsets.UTF_8.name());
            for (String localFilePath : localFilePaths) {
                // Errors on one file are logged inside addLocalFileToLocalZip, so the remaining
                // files are still added.
                addLocalFileToLocalZip(localFilePath, zos);
            }
        } catch (IOException e) {
            LoggerUtils.error("read Zip File is not exists", e, FileUtils.class);
        }
    }

    /**
     * Get Local File Path
     *
     * @param filePath Input Local File Full Path
     */
    public static String getFileFolderPath(String filePath) {
        if (EmptyUtils.isTrimEmpty(filePath)) {
            return "";
        }
        // A forward slash takes precedence, and a backslash is searched for only if there is none.
        // E.g. "a/b/c.txt" gives "a/b", "a\b/c" gives "a\b", and "c.txt" is returned unchanged.
        int index = filePath.lastIndexOf('/');
        if (index == -1) {
            index = filePath.lastIndexOf('\\');
        }
        if (index == -1) {
            return filePath;
        }
        return filePath.substring(0, index);

    }

    /**
     * add local File to local zip File
     *
     * @param localFilePath   Local path
     * @param zipOutputStream Target Zip
     */
    private static void addLocalFileToLocalZip(String localFilePath, ZipOutputStream zipOutputStream) {
        if (EmptyUtils.isTrimEmpty(localFilePath)) {
            return;
        }
        File localFile = new File(localFilePath);
        // Missing files are skipped without adding an entry.
        if (!localFile.exists()) {
            return;
        }
        try (FileInputStream fis = new FileInputStream(localFile)) {
            // Entries hold only the file name, so all files sit at the archive root whatever their
            // source folders.
            zipOutputStream.putNextEntry(new ZipEntry(localFile.getName()));
            byte[] buffered = new byte[1024];
            int len;
            while ((len = fis.read(buffered)) != -1) {
                zipOutputStream.write(buffered, 0, len);
            }
        } catch (IOException e) {
            LoggerUtils.error("Add Zip File error", e, FileUtils.class);

        }
    }

    /**
     * create File
     *
     * @param fullFilePath Local Path
     */
    private static void createDirFile(String fullFilePath) {
        // Splits on the platform separator only, e.g. "/tmp/a/b.txt" creates "/tmp/a". A path
        // whose only separator is the leading one yields an empty folder path, and nothing is
        // created.
        int index = fullFilePath.lastIndexOf(File.separator);
        if (index == -1) {
            return;
        }
        String dirPath = fullFilePath.substring(0, index);
        if (EmptyUtils.isTrimEmpty(dirPath)) {
            return;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
    public static boolean deleteDir(String path){
        File file=new File(path);
        if (file.exists()){
            if (file.isDirectory()){
                String[] children=file.list();
                for (int i = 0; i < children.length; i++) {
                    File childFile=new File(file,children[i]);
                    // Stops at the first child that cannot be deleted, leaving the rest in place.
                    boolean success = deleteDir(childFile.getPath());
                    if (!success){
                        return false;
                    }
                }
            }
        }
        // For a missing path delete returns false, so this reports false, unlike deleteLocalFile.
        return file.delete();
    }
}
