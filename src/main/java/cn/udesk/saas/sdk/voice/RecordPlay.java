/*
 * Plays the voice clip of one chat message at a time on an Android MediaPlayer, tracking the
 * active message and notifying a RecordPlayCallback. click switches to a new message, or hands a
 * repeated click on the same message to toggle. Each start builds a fresh player with recycleRes
 * then init, and startPlayer only calls prepareAsync, so sound begins in onPrepared, which seeks
 * to mPosition when it is above zero. Pausing saves the position, and resuming rebuilds the player
 * and restores it. Completion and error clear the message's isPlaying flag, and completion also
 * resets every adapter item still marked as playing.
 */
package cn.udesk.saas.sdk.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import cn.udesk.saas.sdk.activity.UDIMChatAdatper;
import cn.udesk.saas.sdk.activity.UdeskIMFragment;
import cn.udesk.saas.sdk.model.UDIMMessage;

import java.io.IOException;
import java.util.ArrayList;

public class RecordPlay implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener,RecordFilePlay {
	
	 public static final String  tag ="RecordPlay";
	 
	 /**
	  * Set only once onPrepared starts the player; cleared by pause, release, completion and
	  * error.
	  */
	 private volatile boolean isPlaying =false;
	  
	 UDIMMessage mCurrentMessage;
	 
	 String mMediaFilePath;
	 
	 MediaPlayer mediaPlayer;
	 
	 RecordPlayCallback mCallbak;
	 
	 /**
	  * Milliseconds to seek to on the next onPrepared; 0 starts the clip from the beginning.
	  */
	 int mPosition;
	 
	 UDIMChatAdatper adapter;

	public RecordPlay(UDIMChatAdatper adapter) {
		this.adapter = adapter;
	}

	public synchronized void click(final UDIMMessage message,RecordPlayCallback recordPlayCallback) {
		if (mediaPlayer == null) {
			init();
			 Log.i(tag,"------record>init");
		}
		if (mCurrentMessage != message) {
			if(isPlaying){
				recycleRes();
				 Log.i(tag,"------record>recycleRes");
			}

			if(mCurrentMessage !=null){
				mCurrentMessage.isPlaying=false;
				// Without a callback the old message stays referenced until it is replaced below.
				if(mCallbak!=null){
					mCallbak.onPlayEnd(mCurrentMessage);
					mCurrentMessage=null;
					 Log.i(tag,"------record>pause old:mcurrentmessage");
				}	
			}
			
			mCallbak=recordPlayCallback;
			
			String playpath;
			// Prefers the local file and falls back to the remote URL when localPath is null or
			// empty.
			if(TextUtils.isEmpty(message.localPath)){
				playpath=message.text_url;
			}else{
				playpath=message.localPath;
			}
			
			Log.i(tag,"---currpath:" +mMediaFilePath+ ",--->mediafilepath:"+playpath);
			mCurrentMessage = message;
	        
		    try {
		    	// A fresh player is needed here, so the old one is released first.
		    	recycleRes();
		    	init();
		    	startPlayer(playpath);
		    	
			} catch (Exception e) {
				e.printStackTrace();
			}
		    
		    // Stored even if startPlayer threw, so a later toggle retries the same path.
		    mMediaFilePath=playpath;
		    Log.i(tag,"------record>play new");
			return;
		}
		toggle();
	}
	
	
	/**
	 * Zeroes the position for a new clip; toggle puts its saved value back right after this
	 * returns.
	 */
	private void startPlayer(String playpath) throws IOException {
				mPosition=0;
			
				mediaPlayer.reset();
			    mediaPlayer.setDataSource(playpath);
				mediaPlayer.setLooping(false);  
				mediaPlayer.prepareAsync();//prepare
	}


	@Override
	public String getMediaPath() {
		return mMediaFilePath;
	}


	/**
	 * stop is tried only while playing, release always runs, and failures of either are logged and
	 * ignored. The field is not nulled, so callers follow with init before reuse.
	 */
	public void recycleRes() {
		if(mediaPlayer!=null){
			if(isPlaying){
				try {
					mediaPlayer.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
			try {
				mediaPlayer.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		isPlaying = false;
		if (mCurrentMessage != null) {
			mCurrentMessage.isPlaying = false;
		}
	}
	
	@Override
	public void recycleCallback(){
		// Detaches listener and message without touching the player, so a running clip goes on
		// unobserved.
		mCallbak=null;
		mCurrentMessage=null;
	}


	public void toggle() {
		 Log.i(tag,"------record>toggle");
		if (isPlaying) {
			 Log.i(tag,"------record>toggle:isplaying:"+isPlaying);
			    isPlaying=false;
			    try {
					// Saved before pausing so a resume can seek back, e.g. paused at 4200 ms, the
					// rebuilt player seeks to 4200.
					mPosition=mediaPlayer.getCurrentPosition();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			    
				try {
					mediaPlayer.pause();
					Log.i(tag,"------record>toggle:pause,mposition:"+mPosition);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(mCallbak!=null){
				  mCallbak.onPlayPause(mCurrentMessage);
				  // Dropping the callback means a later resume through toggle fires no
				  // onPlayStart.
				  mCallbak=null;
				}
				
				if (mCurrentMessage != null) {	
				 mCurrentMessage.isPlaying = false;
				}
		} else {
			// Resuming prepares the file again on a new player and continues from the saved position.
			int position=mPosition;
			recycleRes();
			init();
		    	try {
		    		startPlayer(mMediaFilePath);
		    		mPosition=position;
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
		        
			
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp){
		mPosition=0;
		
			try {
				mp.stop();	
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				mp.release();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		
		 isPlaying = false;
		 if (mCurrentMessage != null) {
			 mCurrentMessage.isPlaying = false;
		 }
		
		 // Clears every adapter item still flagged as playing, not only the current message.
		 ArrayList<UDIMMessage>  messages = adapter.list;
			 
			 int lenth = messages.size();
			 for(int i=0;i< lenth;i++ ){
				 UDIMMessage userPlayMessage = messages.get(i);
				 if(userPlayMessage.isPlaying) {
					 UdeskIMFragment.startOrStopPlayState(userPlayMessage, false);
				 }
			 }
			 
		 // Forgetting the message means clicking it again starts a fresh play instead of toggling.
		 if(mCallbak!=null){
			 mCallbak.onPlayEnd(mCurrentMessage);
			 mCurrentMessage=null;
			 mCallbak=null;
		 }
			 
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		 // Ignores prepare events from a player that has since been replaced.
		 if (mp != mediaPlayer) {
			 return;
		 }
		 if (mPosition > 0) {
			 mp.seekTo(mPosition);
		 }
		 mp.start();
		 isPlaying =true;
		 if(mCallbak!=null){
			 mCallbak.onPlayStart(mCurrentMessage);
		 }
		 
		 if (mCurrentMessage != null) {
			 mCurrentMessage.isPlaying = true;
		 }
	}

	private void init() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		
		// Returning true marks the error handled, so MediaPlayer skips onCompletion; unlike
		// completion, message and callback are kept.
		mp.reset();
		isPlaying =false;
		
		 if (mCurrentMessage != null) {
			 mCurrentMessage.isPlaying = false;
		 }
		 if(mCallbak!=null){
			 mCallbak.onPlayEnd(mCurrentMessage);
		 }
		 return true;
	}

	@Override
	public UDIMMessage getPlayAduioMessage() {
		return mCurrentMessage !=null ?mCurrentMessage : null;
	}

}
