package evlara.de.LeonardFrog.GameEngine;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Wraps a SoundPool; init must run before addSound or playSound. addSound maps a game index to a
 * loaded sample. playSound plays that sample at the music stream's current volume and keeps the
 * latest stream id per index for stopSound. Playing and stopping both do nothing while
 * Global.soundeffects is off.
 */
public class SoundManager 
{ 
        private SoundPool mSoundPool; 
        private HashMap<Integer, Integer> mSoundPoolMap; 
        private HashMap<Integer, Integer> mStreamMap = new HashMap<Integer, Integer>(); 
        private AudioManager  mAudioManager;
        private Context mContext;

        public SoundManager()
        { 
        } 

        public void init(Context theContext) 
        { 
            mContext = theContext;
        	// Allows up to 10 simultaneous streams on the music stream; the last argument is the
        	// sample-rate converter quality.
        	mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0); 
            mSoundPoolMap = new HashMap<Integer, Integer>(); 
            mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE); 
        } 

        public void addSound(int Index,int SoundID)
        { 
            mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1)); 
        } 

        public void playSound(int index) { 
        	
        	if (Global.soundeffects) {
        		try {
        			float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
        			// The volume is a fraction of the stream maximum; for example, 7 of 15 gives
        			// about 0.47 for both channels.
        			streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
        			// Plays with priority 1, loop 0 (once) and rate 1. For an index never added,
        			// get returns null, and its unboxing throws into the empty catch, so nothing
        			// plays.
        			mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f)); 
        		} catch (Exception e) {
        			
        		}
        	}
        }

        public void stopSound(int index)
        { 
        	if (Global.soundeffects && mStreamMap.containsKey(index)) {
        		mSoundPool.stop(mStreamMap.get(index));
        	}
        } 
}
