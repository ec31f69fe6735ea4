package com.quanotra;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

/** 
 * Asset file handle that opens its stream from the Android assets at a byte offset
 **/
public final class AssetFileHandle extends FileHandle
{
    /**
     * The path is kept separately because the stream is reopened from the assets on every read.
     */
    private String path;
    private Context context;
    private int offset;
    
    /** Creates new instance of custom asset file handler **/
    public AssetFileHandle(String path, Context androidContext, int byteOffSet) 
    {
        super(path);
        this.path = path;
        this.context = androidContext;
        this.offset = byteOffSet;
    }

    /**
     * Every call opens a fresh stream and skips offset bytes, so reads always start past that
     * header region.
     */
    @Override
    public InputStream read()
    {
    	InputStream stream = null;
        try 
        {
            stream = context.getAssets().open(path);
            // skip may skip fewer bytes than requested; its return value is not checked here.
            stream.skip(offset);
        } 
        catch(IOException ex) 
        {
        	
        }
        // Returns null when the asset cannot be opened, so callers must handle null.
        return stream;              
    }
}
