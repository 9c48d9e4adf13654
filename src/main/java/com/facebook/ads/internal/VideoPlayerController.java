/*
 * Controls an ad's video player: play, pause, replay with a start reason, volume from 0 to 1,
 * seeking, and position and duration queries that are never negative. It also exposes the video
 * view, the autoplay setting and a renderer set from saved view-constructor arguments.
 */
package com.facebook.ads.internal;

import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.view.View;

import com.facebook.ads.MediaViewVideoRenderer;
import com.facebook.ads.VideoStartReason;

public interface VideoPlayerController extends ContainerProvider {
  public void replay(VideoStartReason startReason);

  public void setVolume(@FloatRange(from = 0.0, to = 1.0) float volume);

  @FloatRange(from = 0.0, to = 1.0)
  public float getVolume();

  public void pause();

  public void play(VideoStartReason startReason);

  public boolean isPlaying();

  public void seekTo(@IntRange(from = 0L) int pos);

  @IntRange(from = 0L)
  public int getCurrentPosition();

  @IntRange(from = 0L)
  public int getDuration();

  public View getVideoView();

  public void setAutoplay(boolean value);

  public void setVideoRenderer(AdViewParams adViewParams,
                               MediaViewVideoRenderer mediaViewVideoRenderer);
}
