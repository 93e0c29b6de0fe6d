package com.dalvebex.utils;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.dalvebex.exception.SDNotEnouchSpaceException;
import com.dalvebex.exception.SDUnavailableException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * This class will accomplish the task of files' operation.
 */

public class FileHelper
{

    /**
     * Same values writeFile returns as literals: 0 when data is null, -1 when the write fails.
     */
    public static final int NONE = 0;
    
    public static final int ERROR = -1;

    /**
     * Create the directory.
     * 
     * @param pathName
     *            [in]the directory will be created.
     * @return true or false.
     */
    private static boolean createDir(final String pathName)
    {
        // Any existing path, whether file or directory, counts as success. Only a missing path is
        // created.
        boolean bCreate = true;
        try
        {
            File tempFile = new File(pathName);
            if (!isFileExist(tempFile))
            {
                bCreate = tempFile.mkdirs();
            }
        }
        catch (Exception e)
        {
            // An exception from File or mkdirs is reported as false and never rethrown.
            LogX.trace("FileHelper", "createDir exception");
            bCreate = false;
        }
        return bCreate;
    }

    public static void makeDir()
    {
        // This is the same path as FusionCode.DOWNLOAD_PATH_SD. The result of createDir is ignored
        // here.
        String uri = new StringBuilder(Environment.getExternalStorageDirectory().getPath()).append("/ecity/DownLoad/").toString();
        createDir(uri);
    }

    /**
     * Creating the user's plugin directory.
     * @param pluginDir [in]the plugin's directory
     * @return true or false.
     */
    public static boolean makeUserPluginDir(final String pluginDir)
    {
        boolean createDirOK = false;
        // A null or empty name returns false without touching the disk. An existing path returns
        // true.
        if (null != pluginDir && pluginDir.length() > 0)
        {
            File file = new File(pluginDir);
            if (!isFileExist(file))
            {
                createDirOK = file.mkdirs();
            }
            else
            {
                createDirOK = true;
            }
        }
        return createDirOK;
    }

    /**
     * Creating a download file.
     * 
     * @param downloadDir
     *            [in]downloadDir is Directory of stored file.
     * @param fileName
     *            [in]fileName is name of stored file.
     * @throws SDNotEnouchSpaceException
     *             [out] occurs in creating file.
     * @return File
     */
    public static File createDownloadFile(final String downloadDir, final String fileName) throws SDNotEnouchSpaceException
    {
        File theFile = null;
        // No separator is inserted, so downloadDir must end with "/". For example
        // "/sdcard/ecity/DownLoad/" plus "a.apk". A null directory becomes the text "null".
        String path = new StringBuilder(String.valueOf(downloadDir)).append(fileName).toString();
        theFile = createFile(path);

        return theFile;
    }

    /**
     * create a new file which has not exist
     * 
     * @param path
     *            [in]the path of the file
     * @return File
     * @throws SDNotEnouchSpaceException
     *             if the file cannot be created.
     */
    private static File createFile(final String path) throws SDNotEnouchSpaceException
    {
        File theFile = new File(path);
        // An existing file is returned as it is, not truncated. Any IOException from createNewFile
        // is reported as SDNotEnouchSpaceException, including one caused by a missing parent
        // directory.
        if (!isFileExist(theFile))
        {
            try
            {
                theFile.createNewFile();
            }
            catch (IOException ex)
            {
                throw new SDNotEnouchSpaceException(ex.getMessage());
            }
        }
        return theFile;
    }

    /**
     * Writing a data from array of bytes.
     * 
     * @param raf
     *            [in] raf save file's data
     * @param data
     *            [in] data is original data
     * @throws SDUnavailableException
     *             [out] SD card is't available.
     * @throws SDNotEnouchSpaceException
     *             [out] free space of SD card is't enough.
     * @return -1 stand for error, 0 for no data, the others just return the data's length
     */
    public static int writeFile(RandomAccessFile raf, byte[] data) throws SDUnavailableException, SDNotEnouchSpaceException
    {
        int flag = -1;

        // The null check comes before the raf check, so null data returns 0 even without a file.
        // An empty array falls through and returns its length, which is 0.
        if (data == null)
        {
            return 0;
        }

        if (raf == null)
        {
            // With no file, checkSD turns an unmounted or full card into an exception. Otherwise
            // the caller gets -1.
            checkSD(data);
            return flag;
        }
        
        try
        {
            // Seeking to the end on every call makes this an append, whatever the current file
            // pointer is.
            raf.seek(raf.length());
            raf.write(data);
        }
        catch (IOException e)
        {
            LogX.trace("FileHelper", e.getMessage() + " writeFile fail");

            checkSD(data);
            return flag;
        }
        flag = data.length;
        return flag;
    }
    
    /*
     *  get a download file size
     * */
    public static long getLocalFileSize(final String theFile)
    {
        File file = null;
        try
        {
            // This creates an empty file when none exists, so a missing file reports 0 and exists
            // afterwards. If creation fails, the length is still 0.
            file = createFile(theFile);
        }
        catch(SDNotEnouchSpaceException e)
        {
            LogX.trace(e.getMessage(), "FileHelper.java getLocalFileSize() Exception");    
        }
        
        long len = 0;
        if (isFileExist(file))
        {
            len = file.length();
        }

        return len;
    }
    
    /**
     * Writing a data from array of bytes.
     * 
     * @param raf
     *            [in] raf save file's data
     * @param startPosition
     *            [in] startPosition return the file
     * @param data
     *            [in] data is original data
     * @throws SDUnavailableException
     *             [out] SD card is't available.
     * @throws SDNotEnouchSpaceException
     *             [out] free space of SD card is't enough.
     * @return -1 stand for error, 0 for no data, the others just return the data's length
     */
    public static int writeFile(RandomAccessFile raf, long startPosition, byte[] data) throws SDUnavailableException,
            SDNotEnouchSpaceException
    {
        int flag = -1;

        if (data == null)
        {
            return 0;
        }

        if (raf == null)
        {
            checkSD(data);
            return flag;
        }
        
        try
        {
            // This writes at startPosition and overwrites existing bytes. A position past the end
            // grows the file when written.
            raf.seek(startPosition);
            raf.write(data);
        }
        catch (IOException e)
        {
            Log.e("FileHelper", e.getMessage() + " writeFile fail");

            checkSD(data);
            return flag;
        }
        flag = data.length;
        return flag;
    }

    /**
     * Reading a file and convert it into an array of bytes.
     * 
     * @param fileName
     *            [in]fileName is name of file.
     * @return bytes[]
     */
    public static byte[] readFile2Byte(final String fileName)
    {

        byte[] bytes = null;

        File sourceFile = null;
        String nameFile = fileName;
        sourceFile = new File(fileName);
        // Returns null when the file is missing or an IOException occurs.
        if (isFileExist(new File(nameFile)))
        {

            InputStream is = null;
            try
            {

                is = new FileInputStream(sourceFile);
                int flag = is.available();
                bytes = new byte[flag];
                is.read(bytes);
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
            finally
            {
                if (is != null)
                {
                    try
                    {
                        is.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        return bytes;
    }

    /**
     * Determining whether File is existent.
     * 
     * @param mFile
     *            [in]mFile is the file to check.
     * @return true:existed.
     */
    public static boolean isFileExist(final File mFile)
    {
        // A null File counts as not existing.
        if ((mFile != null) && (mFile.exists()))
        {
            return true;
        }
        return false;
    }

    /**
     * The method need be modified, it always reports success.
     */
    public static boolean deleteDownloadFile(String id)
    {
        boolean succeed = true;
        return succeed;
    }
   
    /**
     * Deleting Local File.
     * 
     * @param fileName
     *            [in]fileName is name of file.
     * @return true: deleted success;false:deleted fail.
     */
    public static boolean deleteFile(final String fileName)
    {
        File theFile = new File(fileName);
        // A file that is already absent counts as deleted and returns true.
        if (theFile.exists())
        {
            return theFile.delete();
        }
        return true;
    }

    /**
     * Deleting Multi-file, except png files.
     * @param fileDir [in]the file's directory.
     * @return true or false. 
     */
    public static boolean deleteSameFiles(String fileDir)
    {
        boolean normal = false;
        if (null != fileDir)
        {
            String nowFileName = null;

            File theFiles = new File(fileDir);
            if (theFiles.exists())
            {
                String[] filesName = theFiles.list();
                if (null == filesName)
                {
                    normal = true;
                }
                else
                {
                    // Deleting what is found counts as done, as in deleteAllFiles.
                    normal = true;
                    for (int i = 0, count = filesName.length; i < count; i++)
                    {
                        nowFileName = filesName[i];
                        // The suffix test ignores case and has no dot, so any name ending in "png"
                        // is kept. Names are appended to fileDir without a separator, so fileDir
                        // must end with "/".
                        if ((nowFileName != null) && !(nowFileName.toLowerCase().endsWith("png")))
                        {
                            deleteFile(new StringBuilder(fileDir).append(filesName[i]).toString());
                        }
                    }
                }
            }
        }

        return normal;
    }

    /**
     * delete all files..
     * @param fileDir [in]the file's directory.
     * @return true or false. 
     */
    public static boolean deleteAllFiles(String fileDir)
    {
        boolean isComplete = false;
        
        File theFiles = new File(fileDir);
        if (theFiles.exists())
        {
            String[] filesName = theFiles.list();
            if (null == filesName)
            {
                isComplete = true;
                return isComplete;
            }
            
            int len = filesName.length;
            for (int i = 0; i < len; i++)
            {
                // Results of individual deletes are ignored. The method returns true whenever the
                // directory exists.
                if(filesName[i]==null)
                {
                    continue;
                }
                deleteFile(new StringBuilder(fileDir).append(filesName[i]).toString());
            }
            isComplete = true;
        }

        return isComplete;
    }
    
    /*********************************************************************************
     * Delete the folders and files inside the given folder.
     * @param folder [in]the directory whose contents will be deleted.
     ********************************************************************************/
    public static void deleteFile(File folder)
    {
        // Non-empty subdirectories are emptied first, then removed through deleteDir. The folder
        // itself is kept.
        File[] files = folder.listFiles();
        // A missing, plain or unreadable folder has nothing to delete.
        if (files == null)
        {
            return;
        }
        for (int i = 0; i < files.length; i++)
        {
            if (files[i].isDirectory())
            {
                File[] inner = files[i].listFiles();
                if (inner != null && inner.length != 0)
                {
                    deleteFile(files[i]);
                }

                deleteDir(files[i]);
            }
            else
            {
                try
                {
                    files[i].delete();
                }
                catch (SecurityException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Delete directory by given param if it is empty
     * 
     * @param folder
     *            the directory to delete
     */
    private static void deleteDir(File folder)
    {
        try
        {
            // Only an empty directory is removed, so this runs after its contents have been
            // deleted.
            if (folder.listFiles().length == 0)
            {
                folder.getAbsoluteFile().delete();
            }
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Checking the SD, determining whether its filesize is available.
     * 
     * @param buff
     *            [in]buff is array of bytes data.
     * @throws SDUnavailableException
     * @throws SDNotEnouchSpaceException
     */
    public static void checkSD(byte[] buff) throws SDUnavailableException, SDNotEnouchSpaceException
    {
        // The mount check comes first, so StatFs is never queried for an unmounted card.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            throw new SDUnavailableException("|:sd_Unavailable");
        }
        // The test uses >=, so a buffer exactly as large as the free space is also rejected.
        if (buff.length >= getFreeSD())
        {
            throw new SDNotEnouchSpaceException("sd_NotEnoughSpace");
        }
    }

    /**
     * Get the SD card's free room.
     * 
     * @return long
     */
    public static long getFreeSD()
    {
        StatFs sfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The cast to long before multiplying avoids int overflow. For example, 4096 × 1,000,000
        // blocks is 4,096,000,000, which is above the int range.
        long size = (long) sfs.getBlockSize() * sfs.getAvailableBlocks();
        return size;
    }

    /**
     * Get the Phone's free room.
     * 
     * @return long
     */
    public static long getFreePhone()
    {
        StatFs sfs = new StatFs(Environment.getDataDirectory().getPath());
        // The cast to long happens before the multiply for the same overflow reason as getFreeSD.
        long size = (long) sfs.getBlockSize() * sfs.getAvailableBlocks();
        return size;
    }

    public static String[] getDownloadFiles(String path)
    {

        File files = new File(path);
        // Returns null when path is missing or is not a directory.
        String[] filesName = files.list();

        return filesName;
    }
    
    /**
     * Read data from archive file **
     */
    public static int readDataFromFile(String fileName, long pos, byte[] buff, int len)
    {
        int rc = -1;
        RandomAccessFile rfile = null;
        try
        {
            // Each call opens and closes its own read-only handle. The result is the byte count
            // read, up to len, or -1 at end of file or on error.
            rfile = new RandomAccessFile(fileName, "r");
            rfile.seek(pos);
            rc = rfile.read(buff, 0, len);
        }
        catch (IOException e)
        {
            Log.e("FileHelper", e.getMessage() + " readDataFromFile fail");
            e.printStackTrace();
            rc = -1;
            if (rfile != null)
            {
                try
                {
                    rfile.close();
                    rfile = null;
                }
                catch (IOException closeEx)
                {
                    Log.e("FileHelper", e.getMessage() + " writeFile fail");
                }
            }
        }
        finally
        {
            if (rfile != null)
            {
                try
                {
                    rfile.close();
                    rfile = null;
                }
                catch (IOException e)
                {
                    Log.e("FileHelper", e.getMessage() + " writeFile fail");
                }
            }
        }
        return rc;
    }

    /**
     * Read data from archive file **
     */
    public static int readDataFromFile(String fileName, long pos, byte[] buff)
    {
        int rc = -1;
        RandomAccessFile rfile = null;
        try
        {
            rfile = new RandomAccessFile(fileName, "r");
            rfile.seek(pos);
            // Reads at most buff.length bytes. The result is -1 at end of file or on error.
            rc = rfile.read(buff);
        }
        catch (IOException e)
        {
            Log.e("FileHelper", e.getMessage() + " readDataFromFile fail");
            e.printStackTrace();
            rc = -1;
            if (rfile != null)
            {
                try
                {
                    rfile.close();
                    rfile = null;
                }
                catch (IOException closeEx)
                {
                    Log.e("FileHelper", e.getMessage() + " writeFile fail");
                }
            }
        }
        finally
        {
            if (rfile != null)
            {
                try
                {
                    rfile.close();
                    rfile = null;
                }
                catch (IOException e)
                {
                    Log.e("FileHelper", e.getMessage() + " writeFile fail");
                }
            }
        }
        return rc;
    }
    
    /**
     * check if the file is already  exist
     * **
     */
    public static boolean isFileExist(String strFile) 
    {
        boolean bExist2;
        File nameFile =new File(strFile);
        // Unlike isFileExist(File), a null string is not accepted, because the File constructor
        // rejects null.
        bExist2 = nameFile.exists();
        return bExist2;
    }
    
    public static long getSDCardFreeSize()    
    {
         File path = null;
         StatFs statfs = null;
         long nSDFreeSize = 0;
         long nAvailaBlock;         
         long nBlocSize;        
        
        if(Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
            path = Environment.getExternalStorageDirectory();
            statfs = new StatFs(path.getPath());
            nBlocSize = statfs.getBlockSize();
            nAvailaBlock = statfs.getAvailableBlocks();
            // The result is whole megabytes, truncated. For example, 1000 blocks of 4096 bytes is
            // 4,096,000 bytes, which gives 3. The result is 0 when the card is not mounted.
            nSDFreeSize = nAvailaBlock * nBlocSize/1024/1024;
        }
        return nSDFreeSize;
    }     
}
