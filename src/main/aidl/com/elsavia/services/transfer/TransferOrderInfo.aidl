package com.elsavia.services.transfer;

parcelable TransferOrderInfo;
