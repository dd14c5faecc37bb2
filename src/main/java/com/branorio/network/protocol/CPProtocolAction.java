package com.branorio.network.protocol;

public class CPProtocolAction {
}
