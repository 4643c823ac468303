/*
 * Wraps one shared text-to-speech synthesizer in static methods. init must run first, because
 * stopSpeaking, speak and destroy all call the synthesizer it creates and would throw a
 * NullPointerException on the unset field. Readiness arrives later: init clears initialized, and
 * SpeechInitListener sets it when the engine answers with code 0. The two listeners are created
 * once and shared by every synthesizer built here.
 */
package com.mibeto.util;

import android.content.Context;
import android.util.Log;

import com.iflytek.speech.InitListener;
import com.iflytek.speech.SpeechSynthesizer;
import com.iflytek.speech.SpeechUtility;
import com.iflytek.speech.SynthesizerListener;

public final class SpeakUtil{

	  static String tag = "SpeakUtil";
	  /**
	   * Set to true by SpeechInitListener once the engine reports code 0. It is false from init
	   * until that callback arrives, if init fails, and after destroy.
	   */
	  static boolean initialized = false;
	  private static SpeechSynthesizer synthesizer;
	  private static InitListener initListener = new SpeechInitListener();
	  private static SynthesizerListener speakListener = new SpeakProgressListener();
	  
	  public static void stopSpeaking(){
	    if (synthesizer.isSpeaking()) {
	      synthesizer.stopSpeaking(speakListener);
	    }
	  }

	  public static void init(Context context) {
	    if (SpeechUtility.getUtility(context).queryAvailableEngines() != null) {
	      SpeechUtility.getUtility(context).queryAvailableEngines();
	    }
	    // Cleared before the new synthesizer is built, so a flag left by an earlier engine cannot
	    // report this one as ready.
	    initialized = false;
	    synthesizer = new SpeechSynthesizer(context, initListener);
	  }

	  /**
	   * Voice settings are reapplied on every call, so they hold even on a freshly built
	   * synthesizer. A non-zero start code is only logged, and the caller gets no failure signal.
	   */
	  public static void speak(String text) {
	    synthesizer.setParameter("engine_type", "local");
	    synthesizer.setParameter("voice_name", "xiaoyan");
	    synthesizer.setParameter("speed", "50");  
	    synthesizer.setParameter("pitch", "50");  
	    synthesizer.setParameter("volume", "80"); 
	    int code = synthesizer.startSpeaking(text, speakListener);
	    if (code != 0) {
	      Log.e(tag, "start speak error : " + code);
	    } else {
	      Log.d(tag, "start speak success.");
	    }
	  }

	  /**
	   * The field still points at the destroyed synthesizer afterwards, so init must run again
	   * before any other call.
	   */
	  public static void destroy() {
	    synthesizer.stopSpeaking(speakListener);
	    synthesizer.destory();
	    initialized = false;
	  }

	  public static boolean isInitialized() {
	    return initialized;
	  }

}
