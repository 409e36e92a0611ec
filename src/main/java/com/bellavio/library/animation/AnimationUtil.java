package com.bellavio.library.animation;

public class AnimationUtil {
}
