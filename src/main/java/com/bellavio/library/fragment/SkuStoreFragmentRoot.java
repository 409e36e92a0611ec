package com.bellavio.library.fragment;

public class SkuStoreFragmentRoot {
}
