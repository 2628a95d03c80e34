package com.elsavia.sdk.lib_app.constant;

/**
 * Order and transcript states are strings compared as text, so match "-1" and not the int -1.
 */
public interface Status {

    /**
     * 订单状态:
     * 0-已创建
     * 1-已评价
     * 2-待支付
     * 3-待处理
     * 4-已完成
     * -1-已放弃
     * -2-超时未交易废弃
     * -3-文件逾期或滥用废弃
     * -4-已删除
     */

    /**
     * 已创建
     */
    String ORDER_CREATE = "0";

    /**
     * 已评价
     */
    String ORDER_EVALUATE = "1";

    /**
     * 待支付
     */
    String ORDER_WAIT_PAY = "2";

    /**
     * 待处理
     */
    String ORDER_WAIT_HANDLE = "3";

    /**
     * 已完成
     */
    String ORDER_COMPLETE = "4";

    /**
     * 已放弃
     */
    String ORDER_ABANDON = "-1";

    /**
     * 超时未交易废弃
     */
    String ORDER_OUT_DATE = "-2";

    /**
     * 文件逾期或滥用废弃
     */
    String ORDER_ABUSE = "-3";

    /**
     * 已删除
     */
    String ORDER_DELETE = "-4";

    /**
     * 无音频无法转写
     */
    String ORDER_ERROR_NO_WORD = "-5";


    /**
     * 订单是否被删除了
     */
    String[] SHUTED_ARR = {"-1", "-2", "-3", "-4"};

    //收藏和下载的时候isShuted 订单可能存在4状态，就是已完成，不能收藏，不能下载
    String[] SHUTED_DOWN_ARR = {"-1", "-2", "-3"};

    /**
     * 转写来源
     */
    String TYPE_MACHINE = "1";
    String TYPE_DOC = "2";

    /**
     * Values repeat across groups: "3" is TYPE_REMEMBER, TYPE_FILTER and TYPE_NOFILTER_3. A bare
     * code only means something together with the field it came from.
     */
    String TYPE_REMEMBER = "3";

    /**
     * 转写类型 1为未过滤听记
     */
    String TYPE_NOFILTER = "1";
    /**
     * 转写类型 3为普通过滤听记
     */
    String TYPE_FILTER = "3";


    /**
     * 转写类型 3为未过滤听记
     */
    String TYPE_NOFILTER_3 = "3";
    /**
     * 转写类型 4为未过滤听记
     */
    String TYPE_NOFILTER_4 = "4";
    /**
     * 转写类型 5为未过滤听记
     */
    String TYPE_NOFILTER_5 = "5";

    /**
     * 转写类型 8为规则化听记
     */
    String TYPE_FILTER_R8 = "8";
    /**
     * 转写类型 9为过滤规则化听记
     */
    String TYPE_FILTER_R9 = "9";

    /**
     * 发票类型 0企业
     */
    String INVOIC_ENTERPRISE = "0";
    /**
     * 发票类型 1个人
     */
    String INVOIC_PERSONAL = "1";

    /**
     * 转写状态
     * -1-转写失败
     * 0-未转写
     * 1-转写中
     * 2-转写成功
     */
    String TRANSCRIPT_FAIL = "-1";
    /**
     * Only "2" means a finished result; "-1" is failure, not "not started" ("0").
     */
    String TRANSCRIPT_NO_TRAN = "0";
    String TRANSCRIPT_TRANING = "1";
    String TRANSCRIPT_COMPLETE = "2";

    /**
     * 上传开关状态
     * 0-打开（默认打开）
     * 1-关闭
     */
    interface UploadTransferSwitch {
        /**
         * 0 is open, so an int field that was never set reads as the default open state.
         */
        int SWITCH_OPEN = 0;
        int SWITCH_CLOSE = 1;
    }

    /**
     * 洛克富开关状态
     * 0-解锁
     * 1-上锁
     */
    String PAYLOCK_RELEASE = "0";//解锁
    String PAYLOCK_SYNC = "1";//上锁


    /**
     * Milliseconds.
     */
    int TOAST_TIME = 2000;

    /**
     * 人工转写和机器转写发票类型
     */
    String PERSON = "1"; //人工
    /**
     * PERSON and MACHINE_DOC are both "1". Tell them apart by the order type, not by this value.
     */
    String MACHINE_DOC = "1";//机器DOC
    String MACHINE_TXT = "2";//机器txt

    /**
     * 订单类型：1机器转写，2人工转写，3(和5一样)日语，4粤语, 5日语，6哦壮族，7维吾尔，8藏语
     */
    String MACHINE_TRANS_ORDER = "1";//机器转写单子
    String PERSON_TRANS_ORDER = "2";//人工转写单子
    String ENGLISE_TRANS_ORDER = "3";//英文差异化
    // 1区别我的卡券列表，2 区别订单选中卡券列表
    String MY_TICKET = "1";
    /**
     * "1" and "2" only say which ticket list is shown; they share values with unrelated codes
     * above.
     */
    String SELECT_TICKET = "2";
    // 来源（3：外部，4：线上，5：app）
    String ORDER_FROM_APP = "5";

    /**
     * 试用状态
     */
    interface FastStatus {
        int NO = 0;//不在试用期
        int YES = 1;//在试用期
        /**
         * 2 to 4 are results of claiming a trial, not trial states like 0 and 1.
         */
        int FAST_SUCCESS = 2;//已领取
        int FAST_ALREADY = 3;//不满足快速入驻用户要求
        int FAST_FAIL = 4;//领取失败
    }

    /**
     * 弹窗类型
     */
    interface DialogType {
        int LOCK_SCREEN = 1;//锁屏
        int LANGUAGE = 2;//语种选择
        int EDIT_LABEL = 3;//修改标签名
        int TRANS_FULL_SCREEN = 4;//全屏听写
    }

    /**
     * 创建订单返回信息
     */
    interface OrderStatus {
        /**
         * 0 is the only success; every other value is a failure. Parameter errors come as 1 or 9
         * and login errors as 4 or 11, so check both of each pair.
         */
        int ADD_SUCCESS = 0;//创建成功
        int ADD_FAIL_PARAM = 1;//参数异常
        int ADD_FAIL_MAX_TIME = 2;//转写次数用完
        int ADD_FAIL_DOING = 3;//有正在转写的任务
        int ADD_FAIL_LOGIN = 4;//未登录
        int ADD_FAIL_SWITCH = 5;//关闭开关
        int ERROR_NET = 6;//网络异常
        int ERROR_INTERFACE = 7;//接口返回不成功
        int ERROR_MAX_CREATE_ORDER = 8;//当前不支持的最大并发
        int ERROR_PARAMS = 9;//参数异常
        int ERROR_FILE_NOT_FOUND = 10;//文件找不到
        int ERROR_LOGIN_STATE = 11;//非登录状态
        int ERROR_CLOUD_SPACE = 12;//无云服务空间

    }

    /**
     * 转写列表转写状态
     */
    interface OrderListStatus {
        int AUTO = 0;//自动上传
        int UPLOAD = 1;//上传中
        int HAND_PAUSE = 2;//手动暂停
        int HAND_CONTINUE = 3;// 手动继续
        int BREAK = 4;//  暂停中
        int NET_BREAK = 5;//网络异常，继续中
        int COMPLETE = 6;//  转写结束
        int WAIT_ORDER = 7;//  创建订单中
        int WAIT_ORDER_ERROR = 8;//  创建订单失败
        int AUTO_PAUSE = 9;//  自动暂停
        //  10- 11 仅限于4G局域网传输中
        int CLOUD_EMPTY_BREAK = 10;//  云服务空间不足无法自动上传
        int FILE_DELETE_BREAK = 11; // 离线转写中文件被删，无法创建订单
    }


    /**
     * 关于传文件自动上传 或 传到云服务
     * flush类型tag修改，区别传文件自动上传 或 传到云服务
     */
    interface UploadTransferType {
        String TYPE_TRANSFER = "TRANSFER";
        String TYPE_CLOUD = "CLOUD";
    }

    /**
     * websocket各种错误和取消的返回code
     */
    interface WebSocketStateCode {
        int CREATE_ORDER_ERROR = 1;//创建订单失败
        int TRANSFER_ERROR = 2;//网络错误
        int TRANSFER_ERROR_PARAM = 3;//参数错误
        int TRANSFER_ERROR_NET = 4;//手机端网络错误
        int END_ORDER_ERROR = 5;//结束网络失败
        int END_TRY_USE = 6;//试用结束
        int TRANSFER_NO_RESPONSE = 7;//无响应结束转写
        int GET_AST_URL_ERROR = 8;//获取路径失败
        /**
         * 9 is a normal close in a set of mostly error codes, so do not treat every code here as a
         * failure.
         */
        int CLOSE_SUCESS = 9;//正常关闭
        int NO_DATA_TIME_OUT = 10;//多久没传数据断开
        int USER_LINK_TOO_MUCH = 11;//单用户多路
    }

    /**
     * 下载转写结果类型
     */
    interface TRANS_ORDER_RESULT {
        /**
         * Neither value is 0, so a zero int field means no result yet.
         */
        int SUCCESS = 1;
        int FAIL = 2;
    }

    /**
     * 下载转写结果错误消息
     */
    interface TRANSFER_ERROR_TYPE {
        int CREATE_ORDER_RESPONSE = 1;
        int CREATE_ORDER_FAILURE = 2;
        int CHECK_ORDER_RESULT_RESPONSE = 3;
        int CHECK_ORDER_RESULT_FAILURE = 4;
        int GET_ORDER_RESULT_RESPONSE = 5;
        int GET_ORDER_RESULT_FAILURE = 6;
        int ERROR_NET = 7;
        int ERROR_ACCOUNT_PAUSE = 8;
        int ERROR_PARAM = 9;
        int ERROR_EXCEPTION = 10;
        int ERROR_ORDER_STATUS = 11;
    }

    //云服务状态
    interface CLOUD_SPACE_STATE {
        /**
         * 0 is inactive, so an unset int reads as no cloud space.
         */
        int INACTIVATE = 0;
        int ACTIVATE = 1;
    }

    interface RenameOperation {
        //重命名
        int renameOper = 0;
        //新建文件夹
        int createFolder = 1;

    }


    /**
     * Strings, so compare with equals() and not ==.
     */
    interface AudioLanguage {
        String CHINESE = "0";
        String ENGLISH = "1";
    }

    /**
     * Compared as strings: "0" newest, "1" selectable, "2" forced.
     */
    interface UpGradeType {
        String newestVersion = "0";
        String selectVersion = "1";
        String forceVersion = "2";
    }
}
