package com.elsavia.services.login;

parcelable BaseResponse;
