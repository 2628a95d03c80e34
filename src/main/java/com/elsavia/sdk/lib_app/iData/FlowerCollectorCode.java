package com.elsavia.sdk.lib_app.iData;

public interface FlowerCollectorCode {
  /**
   * The string value, not the constant name, is what recordEvent sends. A constant can be renamed
   * freely only while its value stays the same.
   */
  String FD01001 = "FD01001";  // venus转码成功
  String FD01002 = "FD01002";  // venus转码失败
  String FD01004 = "FD01004";  // Aec虚消成功
  String FD01005 = "FD01005";  // Aec虚消失败
  String FD01006 = "FD01006";  // Genie语音唤醒
  String FD01008 = "FD01008";  // Genie语音识别
  String FD01009 = "FD01009";  // 鱼泡启动
  String FD02001 = "FD02001";  // 录音笔开机（关机的情况下）
  String FD02002 = "FD02002";  // 录音笔唤醒
  String FD02003 = "FD02003";  // 录音笔自动息屏
  String FD02004 = "FD02004";  // 录音笔自动关机
  String FD02005 = "FD02005";  // 录音笔在线升级
  String FD02006 = "FD02006";  // 录音笔固件升级成功
  String FD02007 = "FD02007";  // 录音笔固件升级失败
  String FD02008 = "FD02008";  // 录音笔连接上APP
  String FD02009 = "FD02009";  // 录音笔断开连接
  String FD02010 = "FD02010";  // 录音开始
  String FD02011 = "FD02011";  // 录音结束
  String FD02013 = "FD02013";  // 录音笔录音文件成功传输到APP端
  String FD02015 = "FD02015";  // 录音笔连接WiFi状态
  String FD03001 = "FD03001";  // APP检测到新版本弹出下载窗口
  String FD03002 = "FD03002";  // APP更新
  String FD04001 = "FD04001";  // 语音转写运行日志
  String FD04002 = "FD04002";  // 转写创建订单
  String FD04003 = "FD04003";  // 转写取消订单
  String FD04004 = "FD04004";  // 转写删除订单
  String FD04005 = "FD04005";  // 转写订单发送成功
  String FD04006 = "FD04006";  // 上传失败
  String FD04007 = "FD04007";  // 重试
  String FD05001 = "FD05001";  // 实时转写运行日志
  String FD06001 = "FD06001";  // AIUI识别
  String FD06002 = "FD06002";  // AIUI TTS播放
  String FD07001 = "FD07001";  // 帐号（注册登录）APP单次操作流程
  String FD07002 = "FD07002";  // 登录成功
  String FD07003 = "FD07003";  // 登出
  String FD07004 = "FD07004";  // 注册成功
  String FD07005 = "FD07005";  // 修改密码
  String FD07006 = "FD07006";  // 重置密码
  String FD07007 = "FD07007";  // 切换背景颜色
  String FD07008 = "FD07008";  // 切换字体大小
  String FD07009 = "FD07009";  // 切换消息通知开关
  /**
   * These two have four digits after FD07, unlike FD07001 to FD07009; the strings are sent exactly
   * as written.
   */
  String FD070010 = "FD070010";  // 帮助中心
  String FD070011 = "FD070011";  // 公众号按钮
  String FD08001 = "FD08001";  // Home Page加载完成
  String FD08002 = "FD08002";  // 这是哪 In
  String FD08003 = "FD08003";  // 这是哪 Out
  String FD08004 = "FD08004";  // 实时记录好友打开
  String FD08005 = "FD08005";  // 实时记录好友关闭
  String FD08006 = "FD08006";  // 实时记录提问
  String FD08007 = "FD08007";  // 实时记录回答
  String FD08008 = "FD08008";  // 实时记录语音提问
  String FD08009 = "FD08009";  // 分类切换
  String FD08010 = "FD08010";  // 添加个人语料
  String FD08011 = "FD08011";  // 个人语料编辑删除保存
  String FD08012 = "FD08012";  // 话题切换
  String FD08013 = "FD08013";  // AIUI于控件ActionSearch弹出SearchResult
  String FD09001 = "FD09001";  // top up in
  String FD09002 = "FD09002";  // top up out
  String FD09003 = "FD09003";  // top up pay in
  String FD09004 = "FD09004";  // top up pay out
  String FD09005 = "FD09005";  // top up pay failed
  String FD09006 = "FD09006";  // 云空间转写成功
  String FD09007 = "FD09007";  // 云空间
  String FD09008 = "FD09008";  // Top up click
  String FD09009 = "FD09009";  // 充值
  String FD10001 = "FD10001";  // APP_cloudspace_add_files
  String FD10002 = "FD10002";  // cloudspace_create_folder
  String FD10003 = "FD10003";  // cloudspace_delete_confirm
  String FD10004 = "FD10004";  // cloudspace_down_load
  String FD10005 = "FD10005";  // cloudspace_rename_folder
  String FD10006 = "FD10006";  // cloudspace_move_folder
  String FD10007 = "FD10007";  // cloudspace_enter_folder
  String FD10008 = "FD10008";  // cloudspace_select_file_num
  String FD10009 = "FD10009";  // cloudspace_access_my_data_scan_magnifying_glass
  String FD11001 = "FD11001";  // APP_edittext_new
  String FD11002 = "FD11002";  // APP_edittext_delete
  String FD11003 = "FD11003";  // APP_edittext_paste
  String FD12001 = "FD12001";  // 首页加载
  String FD12002 = "FD12002";  // 进入转写第一步录音file界面
  String FD12003 = "FD12003";  // 进入语音播报播报页面
  String FD12004 = "FD12004";  // 进入AIUI第一步实时录音界面
  String FD12006 = "FD12006";  // 转写第一步
  String FD13001 = "FD13001";  // 进入我的页面
  String FD14001 = "FD14001";  // APP_open_notes
  String FD14002 = "FD14002";  // APP_open_voicerecord
  //======================================卡片ID====================================//
  String FD2099001001 = "FD2099001001";  // 卡片加载
  /**
   * Card codes are FD2099, then a three-digit card group, then a three-digit action, as in
   * FD2099001002.
   */
  String FD2099001002 = "FD2099001002";  // 错误播报
  String FD2099001003 = "FD2099001003";  // 语音发音
  String FD2099001004 = "FD2099001004";  // 发音错误详细结果
  String FD2099001005 = "FD2099001005";  // 上下滑动评分
  String FD2099001006 = "FD2099001006";  // 左右滑动收藏
  /**
   * The second card group restarts at 001 with card load, so the same label 卡片加载 appears under
   * FD2099001001 and FD2099002001.
   */
  String FD2099002001 = "FD2099002001";  // 卡片加载
  String FD2099002002 = "FD2099002002";  // 录音开始
  String FD2099002003 = "FD2099002003";  // 录音结束
  String FD2099002004 = "FD2099002004";  // 识别成功并展示
  String FD2099002005 = "FD2099002005";  // 语音引擎上传成功
  String FD2099002006 = "FD2099002006";  // 后台识别成功
  String FD2099002007 = "FD2099002007";  // 点击复制
  String FD2099002008 = "FD2099002008";  // 左右滑动
  String FD2099002009 = "FD2099002009";  // APP开启通知
  String FD2099002010 = "FD2099002010";  // 触发通知
}
