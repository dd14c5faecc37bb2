package com.talrinor.maframe;

public class NOTIFY {
}
