package com.talrinor.maframe.concurrent;

public class Callbackable<T> {
}
