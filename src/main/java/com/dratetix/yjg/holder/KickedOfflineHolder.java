package com.dratetix.yjg.holder;

/** An EventBus event with no data: the chat account was signed in on another device. */
public class KickedOfflineHolder {
}
