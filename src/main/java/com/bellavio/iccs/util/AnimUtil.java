package com.bellavio.iccs.util;

import com.dratetix.yjg.util.AnimationUtil2;

/**
 * The theme's window animations, under the name the iccs screens use.
 */
public class AnimUtil extends AnimationUtil2 {
}
