package com.bellavio.library.net.exception;

public class ResultException {
}
