/*
 * Body of confirmPackageReceive; its request method always sets confirmPackageReceive to 1.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.entity;

public class ConfirmPackageReceiveDto {

    public int confirmPackageReceive;
    public PackageReceiveDto packageReceiveDto;



}
