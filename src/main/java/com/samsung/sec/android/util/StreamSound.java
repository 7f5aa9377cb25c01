package com.samsung.sec.android.util;

import android.media.AudioTrack;

/**
 * The track that FlashView writes the native player's PCM sound into.
 */
public class StreamSound extends AudioTrack {

   public StreamSound(int streamType, int sampleRateInHz, int channelConfig, int audioFormat,
         int bufferSizeInBytes, int mode) {
      super(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, mode);
   }
}
