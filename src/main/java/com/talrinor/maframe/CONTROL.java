package com.talrinor.maframe;

public class CONTROL {
}
