package com.talrinor.maframe;

public interface UIData {
}
