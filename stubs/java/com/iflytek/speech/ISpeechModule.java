/* Stand-in for the speech SDK's module type, handed to InitListener.onInit. */
package com.iflytek.speech;

public interface ISpeechModule {
}
