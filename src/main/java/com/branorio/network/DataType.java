package com.branorio.network;

public class DataType {
}
