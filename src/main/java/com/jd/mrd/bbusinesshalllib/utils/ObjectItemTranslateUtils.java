/*
 * Converts packing line items between three shapes: the box items of a ReceiveOrderDto,
 * PackingInfoDto and DeliveryPackingInfoDto. Each method walks its input in order and builds a new
 * list with one new object per element, copying the same eleven packing fields. Only the
 * conversion from an order to DeliveryPackingInfoDto also carries the order's waybill code. Each
 * method returns a non-null list, empty when the input or its item list is null or empty.
 */
package com.jd.mrd.bbusinesshalllib.utils;

import com.jd.mrd.bbusinesshalllib.bean.DeliveryPackingInfoDto;
import com.jd.mrd.bbusinesshalllib.bean.LwbB2bBoxItemDto;
import com.jd.mrd.bbusinesshalllib.bean.PackingInfoDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 物品实体转换类
 */

public class ObjectItemTranslateUtils {

    /**
     * lwbB2bBoxItemDto转DeliveryPackingInfoDto
     *
     * @param receiveOrderDto
     * @return
     */
    public static List<DeliveryPackingInfoDto> lwbB2bBoxItemDtoToDeliveryPackingInfoDto(ReceiveOrderDto receiveOrderDto) {
        // The returned list is always a new one, so callers may add to it without touching the
        // order.
        List<DeliveryPackingInfoDto> deliveryPackingInfoDtos = new ArrayList<>();
        // A null order, a null item list and an empty list all give the same empty result; a null
        // element inside the list throws NullPointerException.
        if (receiveOrderDto != null && receiveOrderDto.getLwbB2bBoxItems() != null && receiveOrderDto.getLwbB2bBoxItems().size() > 0) {
            DeliveryPackingInfoDto deliveryPackingInfoDto;
            for (LwbB2bBoxItemDto lwbB2bBoxItemDto : receiveOrderDto.getLwbB2bBoxItems()) {
                // The waybill code comes from the order and is repeated on every item, followed by
                // the eleven packing fields in the constructor's order.
                deliveryPackingInfoDto = new DeliveryPackingInfoDto(receiveOrderDto.getWaybillCode(), lwbB2bBoxItemDto.getPackingCode(),
                        lwbB2bBoxItemDto.getPackingName(), lwbB2bBoxItemDto.getPackingType(), lwbB2bBoxItemDto.getPackingTypeName(),
                        lwbB2bBoxItemDto.getPackingVolume(), lwbB2bBoxItemDto.getVolumeCoefficient(),
                        lwbB2bBoxItemDto.getPackingSpecification(), lwbB2bBoxItemDto.getPackingUnit(),
                        lwbB2bBoxItemDto.getInitPackingNumber(), lwbB2bBoxItemDto.getPackingNumber(),
                        lwbB2bBoxItemDto.getPackingCharge());
                deliveryPackingInfoDtos.add(deliveryPackingInfoDto);
            }
        }
        return deliveryPackingInfoDtos;
    }

    /**
     * PackingInfoDto转DeliveryPackingInfoDto
     *
     * @param packingInfoDtos
     * @return
     */
    public static List<DeliveryPackingInfoDto> packingInfoDtoToDeliveryPackingInfoDto(List<PackingInfoDto> packingInfoDtos) {
        List<DeliveryPackingInfoDto> deliveryPackingInfoDtos = new ArrayList<>();
        if (packingInfoDtos != null && packingInfoDtos.size() > 0) {
            DeliveryPackingInfoDto deliveryPackingInfoDto;
            for (PackingInfoDto packingInfoDto : packingInfoDtos) {
                // Uses the eleven-argument constructor, which takes no waybill code, unlike the
                // call in lwbB2bBoxItemDtoToDeliveryPackingInfoDto.
                deliveryPackingInfoDto = new DeliveryPackingInfoDto(packingInfoDto.packingCode, packingInfoDto.packingName,
                        packingInfoDto.packingType, packingInfoDto.packingTypeName,
                        packingInfoDto.packingVolume, packingInfoDto.volumeCoefficient,
                        packingInfoDto.packingSpecification, packingInfoDto.packingUnit,
                        packingInfoDto.initPackingNumber, packingInfoDto.packingNumber,
                        packingInfoDto.packingCharge);
                deliveryPackingInfoDtos.add(deliveryPackingInfoDto);
            }
        }
        return deliveryPackingInfoDtos;
    }

    /**
     * DeliveryPackingInfoDto转PackingInfoDto
     *
     * @param deliveryPackingInfoDtos
     * @return
     */
    public static List<PackingInfoDto> deliveryPackingInfoDtoToPackingInfoDto(List<DeliveryPackingInfoDto> deliveryPackingInfoDtos) {
        List<PackingInfoDto> packingInfoDtos = new ArrayList<>();
        if (deliveryPackingInfoDtos != null && deliveryPackingInfoDtos.size() > 0) {
            PackingInfoDto packingInfoDto;
            for (DeliveryPackingInfoDto deliveryPackingInfoDto : deliveryPackingInfoDtos) {
                // Reverse of packingInfoDtoToDeliveryPackingInfoDto; no waybill code is passed on
                // to the PackingInfoDto.
                packingInfoDto = new PackingInfoDto(deliveryPackingInfoDto.getPackingCode(), deliveryPackingInfoDto.getPackingName(),
                        deliveryPackingInfoDto.getPackingType(), deliveryPackingInfoDto.getPackingTypeName(),
                        deliveryPackingInfoDto.getPackingVolume(), deliveryPackingInfoDto.getVolumeCoefficient(),
                        deliveryPackingInfoDto.getPackingSpecification(), deliveryPackingInfoDto.getPackingUnit(),
                        deliveryPackingInfoDto.getInitPackingNumber(), deliveryPackingInfoDto.getPackingNumber(),
                        deliveryPackingInfoDto.getPackingCharge());
                packingInfoDtos.add(packingInfoDto);
            }
        }
        return packingInfoDtos;
    }

    /**
     * lwbB2bBoxItemDto转PackingInfoDto
     *
     * @param receiveOrderDto
     * @return
     */
    public static List<PackingInfoDto> lwbB2bBoxItemDtoToPackingInfoDto(ReceiveOrderDto receiveOrderDto) {
        List<PackingInfoDto> packingInfoDtos = new ArrayList<>();
        // Same guard as the first method, so a null order or item list returns an empty list
        // instead of throwing.
        if (receiveOrderDto != null && receiveOrderDto.getLwbB2bBoxItems() != null && receiveOrderDto.getLwbB2bBoxItems().size() > 0) {
            PackingInfoDto packingInfoDto;
            for (LwbB2bBoxItemDto lwbB2bBoxItemDto : receiveOrderDto.getLwbB2bBoxItems()) {
                // Only the box items' packing fields reach the result; nothing else from the order
                // is kept.
                packingInfoDto = new PackingInfoDto(lwbB2bBoxItemDto.getPackingCode(), lwbB2bBoxItemDto.getPackingName(),
                        lwbB2bBoxItemDto.getPackingType(), lwbB2bBoxItemDto.getPackingTypeName(),
                        lwbB2bBoxItemDto.getPackingVolume(), lwbB2bBoxItemDto.getVolumeCoefficient(),
                        lwbB2bBoxItemDto.getPackingSpecification(), lwbB2bBoxItemDto.getPackingUnit(),
                        lwbB2bBoxItemDto.getInitPackingNumber(), lwbB2bBoxItemDto.getPackingNumber(),
                        lwbB2bBoxItemDto.getPackingCharge());
                packingInfoDtos.add(packingInfoDto);
            }
        }
        return packingInfoDtos;
    }

    /**
     * PackingInfoDto转lwbB2bBoxItemDto
     *
     * @param packingInfoDtos
     * @return
     */
    public static List<LwbB2bBoxItemDto> PackingInfoDtoToLwbB2bBoxItemDto(List<PackingInfoDto> packingInfoDtos) {
        List<LwbB2bBoxItemDto> lwbB2bBoxItemDtos = new ArrayList<>();
        // A null or empty list returns an empty list; a null element throws NullPointerException.
        if (packingInfoDtos != null && packingInfoDtos.size() > 0) {
            LwbB2bBoxItemDto lwbB2bBoxItemDto;
            for (PackingInfoDto packingInfoDto : packingInfoDtos) {
                // Passes packingTypeName before packingType, unlike the PackingInfoDto calls
                // above; any edit must keep each value in the slot the LwbB2bBoxItemDto
                // constructor expects.
                lwbB2bBoxItemDto = new LwbB2bBoxItemDto(packingInfoDto.packingCode,packingInfoDto.packingName,packingInfoDto.packingTypeName,
                        packingInfoDto.packingType, packingInfoDto.packingVolume,packingInfoDto.volumeCoefficient,
                        packingInfoDto.packingSpecification,packingInfoDto.packingUnit,packingInfoDto.initPackingNumber,
                        packingInfoDto.packingNumber,packingInfoDto.packingCharge);
                lwbB2bBoxItemDtos.add(lwbB2bBoxItemDto);
            }
        }
        return lwbB2bBoxItemDtos;
    }
}
