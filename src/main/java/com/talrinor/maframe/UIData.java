package com.talrinor.maframe;

public interface UIData extends java.io.Serializable {
}
