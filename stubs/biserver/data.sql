-- 替身数据 (stand-in data) for the company's BI service: the SQL Server database can't be had, so the stand-in
-- (stubs/biserver/java/biserver/BiServer.java) loads this script into a fresh in-memory H2 database
-- (MODE=MSSQLServer, identifiers keep the case written here, lookups ignore case) at every start.
--
-- Conventions (read before adding a section):
--  * one section per table, headed "-- == NAME: what it is (who reads it) ==";
--  * a table named like a procedure is that procedure's stand-in: `exec NAME args` answers its rows in insert
--    order, kept where RQ lies between the first and the last date argument and, when an argument holds
--    "HWID IN (...)", where HWID is in the list; the column names are the JSON keys, spelled exactly as the app
--    reads them (select * gives the case of the CREATE TABLE);
--  * stores are HWID 101-103 (区域 华东区) and 201-203 (区域 华南区), all in 大区 东南大区; the fixed date is
--    2024-06-10 (rows around it);
--  * statements end with ';' (H2 RUNSCRIPT), text is UTF-8.

-- == BI_user: 机构树 (exec BI_user '{uid}'; HwzlChangeActivity, drill-down "contains" tests) ==
-- md: 门店 (hwid = one store id) / 区域 (hwid = its stores' ids, comma list) / 大区 (all its stores)
CREATE TABLE BI_user (hwid VARCHAR(200), hwmc NVARCHAR(50), hwbh VARCHAR(20), md NVARCHAR(10));
INSERT INTO BI_user (hwid, hwmc, hwbh, md) VALUES
 ('101,102,103,201,202,203', '东南大区', 'D01', '大区'),
 ('101,102,103', '华东区', 'Q01', '区域'),
 ('201,202,203', '华南区', 'Q02', '区域'),
 ('101', '上海一店', '0101', '门店'),
 ('102', '上海二店', '0102', '门店'),
 ('103', '杭州店', '0103', '门店'),
 ('201', '广州一店', '0201', '门店'),
 ('202', '广州二店', '0202', '门店'),
 ('203', '深圳店', '0203', '门店');

-- Unit.Function 新写的 SQL 所用的表.

-- == APP_Version: 服务端版本 (Function.getFwqVersionName; LoginWaitActivity) ==
-- 服务端版本: BIVerSion = 应用 versionName 1.0.0 时不提示升级;
-- BIServerHttp 存相对路径, Function 在前面加上 http://<设置的IP>:<端口>/ (以 http:// 或 https:// 开头的则原样使用).
CREATE TABLE APP_Version (BIVerSion VARCHAR(20) NOT NULL, BIServerHttp VARCHAR(200) NOT NULL);
INSERT INTO APP_Version (BIVerSion, BIServerHttp) VALUES ('1.0.0', 'apk/');

-- == users: 登录用户 (缺失的 LoginActivity; GrzxSetActivity 的 users) ==
-- 登录用户 (缺失的 LoginActivity 按 UserId + Password 校验; UserId/Username 也是 GrzxSetActivity 的 users 表).
CREATE TABLE users (UserId VARCHAR(20) NOT NULL PRIMARY KEY, Username VARCHAR(50) NOT NULL, Password VARCHAR(50) NOT NULL);
INSERT INTO users (UserId, Username, Password) VALUES
  ('1001', '张华东', '123456'),
  ('1002', '李店长', '123456'),
  ('1003', '王审核', '123456'),
  ('1004', '赵拒绝', '123456'),
  ('1005', '钱新人', '123456');

-- == MacRegInfo: 设备登记与审核 (Function.getAppEnter; GrzxCustomZcxxActivity insert; GrzxZhaqActivity select) ==
-- 设备登记与审核 (GrzxCustomZcxxActivity 的 insert, GrzxZhaqActivity 的 select, Function.getAppEnter):
-- ApproveFlag 0 审核中, 1 通过, 2 拒绝; 无网卡号的设备 MacAddr 记为 '无', 以 imei 识别.
-- 1001、1002 已通过 (按 imei 860000000000001, 及网卡号 02:00:00:00:10:01), 1003 审核中, 1004 被拒绝, 1005 未登记.
CREATE TABLE MacRegInfo (MacAddr VARCHAR(50) NOT NULL, UserId VARCHAR(20) NOT NULL, AskDateTime TIMESTAMP NOT NULL,
  UserDesc VARCHAR(100) NOT NULL, ApproveFlag INT NOT NULL, BZ VARCHAR(1000) NOT NULL,
  IsApp INT NOT NULL, imei VARCHAR(50) NOT NULL);
INSERT INTO MacRegInfo (MacAddr, UserId, AskDateTime, UserDesc, ApproveFlag, BZ, IsApp, imei) VALUES
  ('无', '1001', TIMESTAMP '2024-05-01 09:00:00', '张华东 区域经理', 1, '厂商：robolectric' || CHAR(10) || '型号：robolectric' || CHAR(10) || 'Android系统版本号：15' || CHAR(10) || 'imei：860000000000001' || CHAR(10) || '网卡号：', 1, '860000000000001'),
  ('02:00:00:00:10:01', '1001', TIMESTAMP '2024-05-02 09:00:00', '张华东 区域经理', 1, '厂商：robolectric' || CHAR(10) || '型号：robolectric' || CHAR(10) || 'Android系统版本号：15' || CHAR(10) || 'imei：' || CHAR(10) || '网卡号：02:00:00:00:10:01', 1, ''),
  ('无', '1002', TIMESTAMP '2024-05-03 09:00:00', '李店长 店长', 1, '厂商：robolectric' || CHAR(10) || '型号：robolectric' || CHAR(10) || 'Android系统版本号：15' || CHAR(10) || 'imei：860000000000001' || CHAR(10) || '网卡号：', 1, '860000000000001'),
  ('无', '1003', TIMESTAMP '2024-06-01 09:00:00', '王审核 店员', 0, '厂商：robolectric' || CHAR(10) || '型号：robolectric' || CHAR(10) || 'Android系统版本号：15' || CHAR(10) || 'imei：860000000000001' || CHAR(10) || '网卡号：', 1, '860000000000001'),
  ('无', '1004', TIMESTAMP '2024-06-02 09:00:00', '赵拒绝 店员', 2, '厂商：robolectric' || CHAR(10) || '型号：robolectric' || CHAR(10) || 'Android系统版本号：15' || CHAR(10) || 'imei：860000000000001' || CHAR(10) || '网卡号：', 1, '860000000000001');

-- == APP_MANAGE_MX: 看板明细 (Function.getApp_Manage / getApp_Manage_7dmonth; ManageActivity, Mbgl_xsrw, Mbgl_sprw, SpglActivity, ...) ==
-- 看板 (Function.getApp_Manage / getApp_Manage_7dmonth): 每日 (RQ) 每门店 (HWID) 一行, 金额为元 (整数).
-- 华东区 101,102,103; 华南区 201,202,203 (REGION 片区), 都属大区 (DREGION) 东南大区; 2024-05-27 .. 2024-06-10.
-- SSHJ 实收, XSMB 日销售目标, XSYMB 月销售目标, CS 来客数, ML 毛利额; SLRW*/SPRW* 数量/金额任务项目数、完成数、动态完成数;
-- DHSKU 断货SKU, DHSS 断货损失, KCJE 库存金额, ZZTS 周转天数, XPSKU 新品SKU, XPWDXSKU 新品未动销SKU, XHY 新会员.
CREATE TABLE APP_MANAGE_MX (RQ DATE NOT NULL, HWID INT NOT NULL, REGION VARCHAR(20) NOT NULL, DREGION VARCHAR(20) DEFAULT '东南大区' NOT NULL,
  SSHJ INT NOT NULL, XSMB INT NOT NULL, XSYMB INT NOT NULL, CS INT NOT NULL, ML INT NOT NULL,
  SLRWXM INT NOT NULL, SLRWXMWC INT NOT NULL, SLRWXMDTWC INT NOT NULL, SPRWXM INT NOT NULL, SPRWXMWC INT NOT NULL, SPRWXMDTWC INT NOT NULL,
  DHSKU INT NOT NULL, DHSS INT NOT NULL, KCJE INT NOT NULL, ZZTS INT NOT NULL, XPSKU INT NOT NULL, XPWDXSKU INT NOT NULL, XHY INT NOT NULL,
  PRIMARY KEY (RQ, HWID));
INSERT INTO APP_MANAGE_MX (RQ, HWID, REGION, SSHJ, XSMB, XSYMB, CS, ML, SLRWXM, SLRWXMWC, SLRWXMDTWC, SPRWXM, SPRWXMWC, SPRWXMDTWC,
  DHSKU, DHSS, KCJE, ZZTS, XPSKU, XPWDXSKU, XHY) VALUES
  ('2024-05-27', 101, '华东区', 15000, 20000, 600000, 250, 3300, 5, 0, 1, 3, 0, 1, 10, 350, 300000, 25, 20, 3, 10),
  ('2024-05-27', 102, '华东区', 19800, 18000, 540000, 304, 4554, 6, 1, 2, 4, 2, 3, 13, 455, 325000, 26, 21, 4, 11),
  ('2024-05-27', 103, '华东区', 13500, 15000, 450000, 192, 3240, 7, 2, 3, 3, 0, 1, 16, 560, 350000, 27, 22, 5, 12),
  ('2024-05-27', 201, '华南区', 31250, 25000, 750000, 416, 7812, 5, 3, 4, 4, 1, 2, 12, 420, 375000, 28, 23, 6, 13),
  ('2024-05-27', 202, '华南区', 23100, 22000, 660000, 288, 6006, 6, 4, 5, 3, 0, 1, 15, 525, 400000, 29, 24, 3, 14),
  ('2024-05-27', 203, '华南区', 13600, 16000, 480000, 160, 3672, 7, 5, 6, 4, 0, 1, 11, 385, 425000, 30, 25, 4, 15),
  ('2024-05-28', 101, '华东区', 20000, 20000, 600000, 333, 4400, 5, 1, 2, 3, 1, 2, 11, 385, 299000, 25, 20, 4, 11),
  ('2024-05-28', 102, '华东区', 14400, 18000, 540000, 221, 3312, 6, 2, 3, 4, 3, 4, 14, 490, 324000, 26, 21, 5, 12),
  ('2024-05-28', 103, '华东区', 17250, 15000, 450000, 246, 4140, 7, 3, 4, 3, 1, 2, 10, 350, 349000, 27, 22, 6, 13),
  ('2024-05-28', 201, '华南区', 23750, 25000, 750000, 316, 5938, 5, 4, 5, 4, 2, 3, 13, 455, 374000, 28, 23, 3, 14),
  ('2024-05-28', 202, '华南区', 16500, 22000, 660000, 206, 4290, 6, 5, 6, 3, 1, 2, 16, 560, 399000, 29, 24, 4, 15),
  ('2024-05-28', 203, '华南区', 17600, 16000, 480000, 207, 4752, 7, 6, 7, 4, 1, 2, 12, 420, 424000, 30, 25, 5, 16),
  ('2024-05-29', 101, '华东区', 25000, 20000, 600000, 416, 5500, 5, 2, 3, 3, 2, 3, 12, 420, 298000, 25, 20, 5, 12),
  ('2024-05-29', 102, '华东区', 18900, 18000, 540000, 290, 4347, 6, 3, 4, 4, 4, 4, 15, 525, 323000, 26, 21, 6, 13),
  ('2024-05-29', 103, '华东区', 12750, 15000, 450000, 182, 3060, 7, 4, 5, 3, 2, 3, 11, 385, 348000, 27, 22, 3, 14),
  ('2024-05-29', 201, '华南区', 30000, 25000, 750000, 400, 7500, 5, 5, 5, 4, 3, 4, 14, 490, 373000, 28, 23, 4, 15),
  ('2024-05-29', 202, '华南区', 22000, 22000, 660000, 275, 5720, 6, 6, 6, 3, 2, 3, 10, 350, 398000, 29, 24, 5, 16),
  ('2024-05-29', 203, '华南区', 12800, 16000, 480000, 150, 3456, 7, 7, 7, 4, 2, 3, 13, 455, 423000, 30, 25, 6, 17),
  ('2024-05-30', 101, '华东区', 19000, 20000, 600000, 316, 4180, 5, 3, 4, 3, 3, 3, 13, 455, 297000, 25, 20, 6, 13),
  ('2024-05-30', 102, '华东区', 13500, 18000, 540000, 207, 3105, 6, 4, 5, 4, 0, 1, 16, 560, 322000, 26, 21, 3, 14),
  ('2024-05-30', 103, '华东区', 16500, 15000, 450000, 235, 3960, 7, 5, 6, 3, 3, 3, 12, 420, 347000, 27, 22, 4, 15),
  ('2024-05-30', 201, '华南区', 22500, 25000, 750000, 300, 5625, 5, 0, 1, 4, 4, 4, 15, 525, 372000, 28, 23, 5, 16),
  ('2024-05-30', 202, '华南区', 27500, 22000, 660000, 343, 7150, 6, 0, 1, 3, 3, 3, 11, 385, 397000, 29, 24, 6, 17),
  ('2024-05-30', 203, '华南区', 16800, 16000, 480000, 197, 4536, 7, 0, 1, 4, 3, 4, 14, 490, 422000, 30, 25, 3, 18),
  ('2024-05-31', 101, '华东区', 24000, 20000, 600000, 400, 5280, 5, 4, 5, 3, 0, 1, 14, 490, 296000, 25, 20, 3, 14),
  ('2024-05-31', 102, '华东区', 18000, 18000, 540000, 276, 4140, 6, 5, 6, 4, 1, 2, 10, 350, 321000, 26, 21, 4, 15),
  ('2024-05-31', 103, '华东区', 12000, 15000, 450000, 171, 2880, 7, 6, 7, 3, 0, 1, 13, 455, 346000, 27, 22, 5, 16),
  ('2024-05-31', 201, '华南区', 28750, 25000, 750000, 383, 7188, 5, 1, 2, 4, 0, 1, 16, 560, 371000, 28, 23, 6, 17),
  ('2024-05-31', 202, '华南区', 20900, 22000, 660000, 261, 5434, 6, 1, 2, 3, 0, 1, 12, 420, 396000, 29, 24, 3, 18),
  ('2024-05-31', 203, '华南区', 12000, 16000, 480000, 141, 3240, 7, 1, 2, 4, 4, 4, 15, 525, 421000, 30, 25, 4, 10),
  ('2024-06-01', 101, '华东区', 18000, 20000, 600000, 300, 3960, 5, 5, 5, 3, 1, 2, 15, 525, 295000, 25, 20, 4, 15),
  ('2024-06-01', 102, '华东区', 22500, 18000, 540000, 346, 5175, 6, 6, 6, 4, 2, 3, 11, 385, 320000, 26, 21, 5, 16),
  ('2024-06-01', 103, '华东区', 15750, 15000, 450000, 225, 3780, 7, 7, 7, 3, 1, 2, 14, 490, 345000, 27, 22, 6, 17),
  ('2024-06-01', 201, '华南区', 21250, 25000, 750000, 283, 5312, 5, 2, 3, 4, 1, 2, 10, 350, 370000, 28, 23, 3, 18),
  ('2024-06-01', 202, '华南区', 26400, 22000, 660000, 330, 6864, 6, 2, 3, 3, 1, 2, 13, 455, 395000, 29, 24, 4, 10),
  ('2024-06-01', 203, '华南区', 16000, 16000, 480000, 188, 4320, 7, 2, 3, 4, 0, 1, 16, 560, 420000, 30, 25, 5, 11),
  ('2024-06-02', 101, '华东区', 23000, 20000, 600000, 383, 5060, 5, 0, 1, 3, 2, 3, 16, 560, 294000, 25, 20, 5, 16),
  ('2024-06-02', 102, '华东区', 17100, 18000, 540000, 263, 3933, 6, 0, 1, 4, 3, 4, 12, 420, 319000, 26, 21, 6, 17),
  ('2024-06-02', 103, '华东区', 11250, 15000, 450000, 160, 2700, 7, 0, 1, 3, 2, 3, 15, 525, 344000, 27, 22, 3, 18),
  ('2024-06-02', 201, '华南区', 27500, 25000, 750000, 366, 6875, 5, 3, 4, 4, 2, 3, 11, 385, 369000, 28, 23, 4, 10),
  ('2024-06-02', 202, '华南区', 19800, 22000, 660000, 247, 5148, 6, 3, 4, 3, 2, 3, 14, 490, 394000, 29, 24, 5, 11),
  ('2024-06-02', 203, '华南区', 20000, 16000, 480000, 235, 5400, 7, 3, 4, 4, 1, 2, 10, 350, 419000, 30, 25, 6, 12),
  ('2024-06-03', 101, '华东区', 17000, 20000, 600000, 283, 3740, 5, 1, 2, 3, 3, 3, 10, 350, 293000, 25, 20, 6, 17),
  ('2024-06-03', 102, '华东区', 21600, 18000, 540000, 332, 4968, 6, 1, 2, 4, 4, 4, 13, 455, 318000, 26, 21, 3, 18),
  ('2024-06-03', 103, '华东区', 15000, 15000, 450000, 214, 3600, 7, 1, 2, 3, 3, 3, 16, 560, 343000, 27, 22, 4, 10),
  ('2024-06-03', 201, '华南区', 20000, 25000, 750000, 266, 5000, 5, 4, 5, 4, 3, 4, 12, 420, 368000, 28, 23, 5, 11),
  ('2024-06-03', 202, '华南区', 25300, 22000, 660000, 316, 6578, 6, 4, 5, 3, 3, 3, 15, 525, 393000, 29, 24, 6, 12),
  ('2024-06-03', 203, '华南区', 15200, 16000, 480000, 178, 4104, 7, 4, 5, 4, 2, 3, 11, 385, 418000, 30, 25, 3, 13),
  ('2024-06-04', 101, '华东区', 22000, 20000, 600000, 366, 4840, 5, 2, 3, 3, 0, 1, 11, 385, 292000, 25, 20, 3, 18),
  ('2024-06-04', 102, '华东区', 16200, 18000, 540000, 249, 3726, 6, 2, 3, 4, 0, 1, 14, 490, 317000, 26, 21, 4, 10),
  ('2024-06-04', 103, '华东区', 18750, 15000, 450000, 267, 4500, 7, 2, 3, 3, 0, 1, 10, 350, 342000, 27, 22, 5, 11),
  ('2024-06-04', 201, '华南区', 26250, 25000, 750000, 350, 6562, 5, 5, 5, 4, 4, 4, 13, 455, 367000, 28, 23, 6, 12),
  ('2024-06-04', 202, '华南区', 18700, 22000, 660000, 233, 4862, 6, 5, 6, 3, 0, 1, 16, 560, 392000, 29, 24, 3, 13),
  ('2024-06-04', 203, '华南区', 19200, 16000, 480000, 225, 5184, 7, 5, 6, 4, 3, 4, 12, 420, 417000, 30, 25, 4, 14),
  ('2024-06-05', 101, '华东区', 16000, 20000, 600000, 266, 3520, 5, 3, 4, 3, 1, 2, 12, 420, 291000, 25, 20, 4, 10),
  ('2024-06-05', 102, '华东区', 20700, 18000, 540000, 318, 4761, 6, 3, 4, 4, 1, 2, 15, 525, 316000, 26, 21, 5, 11),
  ('2024-06-05', 103, '华东区', 14250, 15000, 450000, 203, 3420, 7, 3, 4, 3, 1, 2, 11, 385, 341000, 27, 22, 6, 12),
  ('2024-06-05', 201, '华南区', 18750, 25000, 750000, 250, 4688, 5, 0, 1, 4, 0, 1, 14, 490, 366000, 28, 23, 3, 13),
  ('2024-06-05', 202, '华南区', 24200, 22000, 660000, 302, 6292, 6, 6, 6, 3, 1, 2, 10, 350, 391000, 29, 24, 4, 14),
  ('2024-06-05', 203, '华南区', 14400, 16000, 480000, 169, 3888, 7, 6, 7, 4, 4, 4, 13, 455, 416000, 30, 25, 5, 15),
  ('2024-06-06', 101, '华东区', 21000, 20000, 600000, 350, 4620, 5, 4, 5, 3, 2, 3, 13, 455, 290000, 25, 20, 5, 11),
  ('2024-06-06', 102, '华东区', 15300, 18000, 540000, 235, 3519, 6, 4, 5, 4, 2, 3, 16, 560, 315000, 26, 21, 6, 12),
  ('2024-06-06', 103, '华东区', 18000, 15000, 450000, 257, 4320, 7, 4, 5, 3, 2, 3, 12, 420, 340000, 27, 22, 3, 13),
  ('2024-06-06', 201, '华南区', 25000, 25000, 750000, 333, 6250, 5, 1, 2, 4, 1, 2, 15, 525, 365000, 28, 23, 4, 14),
  ('2024-06-06', 202, '华南区', 17600, 22000, 660000, 220, 4576, 6, 0, 1, 3, 2, 3, 11, 385, 390000, 29, 24, 5, 15),
  ('2024-06-06', 203, '华南区', 18400, 16000, 480000, 216, 4968, 7, 7, 7, 4, 0, 1, 14, 490, 415000, 30, 25, 6, 16),
  ('2024-06-07', 101, '华东区', 15000, 20000, 600000, 250, 3300, 5, 5, 5, 3, 3, 3, 14, 490, 289000, 25, 20, 6, 12),
  ('2024-06-07', 102, '华东区', 19800, 18000, 540000, 304, 4554, 6, 5, 6, 4, 3, 4, 10, 350, 314000, 26, 21, 3, 13),
  ('2024-06-07', 103, '华东区', 13500, 15000, 450000, 192, 3240, 7, 5, 6, 3, 3, 3, 13, 455, 339000, 27, 22, 4, 14),
  ('2024-06-07', 201, '华南区', 31250, 25000, 750000, 416, 7812, 5, 2, 3, 4, 2, 3, 16, 560, 364000, 28, 23, 5, 15),
  ('2024-06-07', 202, '华南区', 23100, 22000, 660000, 288, 6006, 6, 1, 2, 3, 3, 3, 12, 420, 389000, 29, 24, 6, 16),
  ('2024-06-07', 203, '华南区', 13600, 16000, 480000, 160, 3672, 7, 0, 1, 4, 1, 2, 15, 525, 414000, 30, 25, 3, 17),
  ('2024-06-08', 101, '华东区', 20000, 20000, 600000, 333, 4400, 5, 0, 1, 3, 0, 1, 15, 525, 288000, 25, 20, 3, 13),
  ('2024-06-08', 102, '华东区', 14400, 18000, 540000, 221, 3312, 6, 6, 6, 4, 4, 4, 11, 385, 313000, 26, 21, 4, 14),
  ('2024-06-08', 103, '华东区', 17250, 15000, 450000, 246, 4140, 7, 6, 7, 3, 0, 1, 14, 490, 338000, 27, 22, 5, 15),
  ('2024-06-08', 201, '华南区', 23750, 25000, 750000, 316, 5938, 5, 3, 4, 4, 3, 4, 10, 350, 363000, 28, 23, 6, 16),
  ('2024-06-08', 202, '华南区', 16500, 22000, 660000, 206, 4290, 6, 2, 3, 3, 0, 1, 13, 455, 388000, 29, 24, 3, 17),
  ('2024-06-08', 203, '华南区', 17600, 16000, 480000, 207, 4752, 7, 1, 2, 4, 2, 3, 16, 560, 413000, 30, 25, 4, 18),
  ('2024-06-09', 101, '华东区', 25000, 20000, 600000, 416, 5500, 5, 1, 2, 3, 1, 2, 16, 560, 287000, 25, 20, 4, 14),
  ('2024-06-09', 102, '华东区', 18900, 18000, 540000, 290, 4347, 6, 0, 1, 4, 0, 1, 12, 420, 312000, 26, 21, 5, 15),
  ('2024-06-09', 103, '华东区', 12750, 15000, 450000, 182, 3060, 7, 7, 7, 3, 1, 2, 15, 525, 337000, 27, 22, 6, 16),
  ('2024-06-09', 201, '华南区', 30000, 25000, 750000, 400, 7500, 5, 4, 5, 4, 4, 4, 11, 385, 362000, 28, 23, 3, 17),
  ('2024-06-09', 202, '华南区', 22000, 22000, 660000, 275, 5720, 6, 3, 4, 3, 1, 2, 14, 490, 387000, 29, 24, 4, 18),
  ('2024-06-09', 203, '华南区', 12800, 16000, 480000, 150, 3456, 7, 2, 3, 4, 3, 4, 10, 350, 412000, 30, 25, 5, 10),
  ('2024-06-10', 101, '华东区', 19000, 20000, 600000, 316, 4180, 5, 2, 3, 3, 2, 3, 10, 350, 286000, 25, 20, 5, 15),
  ('2024-06-10', 102, '华东区', 13500, 18000, 540000, 207, 3105, 6, 1, 2, 4, 1, 2, 13, 455, 311000, 26, 21, 6, 16),
  ('2024-06-10', 103, '华东区', 16500, 15000, 450000, 235, 3960, 7, 0, 1, 3, 2, 3, 16, 560, 336000, 27, 22, 3, 17),
  ('2024-06-10', 201, '华南区', 22500, 25000, 750000, 300, 5625, 5, 5, 5, 4, 0, 1, 12, 420, 361000, 28, 23, 4, 18),
  ('2024-06-10', 202, '华南区', 27500, 22000, 660000, 343, 7150, 6, 4, 5, 3, 2, 3, 15, 525, 386000, 29, 24, 5, 10),
  ('2024-06-10', 203, '华南区', 16800, 16000, 480000, 197, 4536, 7, 3, 4, 4, 4, 4, 11, 385, 411000, 30, 25, 6, 11);

-- Stand-in procedures of the screens that the first commit lacked (tables named like the procedure; `exec NAME @a,@b,...` answers their rows, kept where
-- RQ lies between the first and the last date argument and, when an argument holds "HWID IN (...)", where HWID is
-- in that list). Column names are the JSON keys the screens read, in their exact case. RQ/HWID/region columns that
-- the screen does not read are there for the stand-in's filters only.
-- Stores: HWID 101,102,103 (区域 华东区) and 201,202,203 (区域 华南区), around 2024-06-10.

-- == PRO_APP_DYXS: 店员销售, one product's salespeople (Mbgl_dyxs: exec PRO_APP_DYXS @rq1,@rq2,@hwid,@spid;
--    @hwid = ' AND HWID IN (ids)', @spid = plain product id, not filtered by the stand-in) ==
CREATE TABLE PRO_APP_DYXS (RQ DATE, HWID INT, spid VARCHAR(20), bqpx INT, xsy NVARCHAR(20), cs INT, sl INT, bqssje INT);
INSERT INTO PRO_APP_DYXS (RQ, HWID, spid, bqpx, xsy, cs, sl, bqssje) VALUES
 ('2024-06-10', 101, '10001', 1, '张敏', 18, 25, 1250),
 ('2024-06-10', 101, '10001', 2, '李娜', 15, 20, 1000),
 ('2024-06-10', 102, '10001', 3, '王强', 12, 16, 800),
 ('2024-06-10', 103, '10001', 4, '赵磊', 9, 11, 550),
 ('2024-06-10', 201, '10001', 1, '陈静', 14, 19, 950),
 ('2024-06-09', 202, '10001', 2, '周涛', 10, 12, 600);

-- == PRO_APP_SPGL_DXGL: 动销管理, a store's products without sales (SpglDxglActivity:
--    exec PRO_APP_SPGL_DXGL @rq1,@rq2,@hwid; @hwid = ' AND HWID IN (ids)') ==
CREATE TABLE PRO_APP_SPGL_DXGL (RQ DATE, HWID INT, spbh VARCHAR(20), spmc NVARCHAR(50), zhxsrq INT, kcsl INT, lsje INT);
INSERT INTO PRO_APP_SPGL_DXGL (RQ, HWID, spbh, spmc, zhxsrq, kcsl, lsje) VALUES
 ('2024-06-10', 101, 'SP001', '维生素C片', 35, 12, 360),
 ('2024-06-10', 101, 'SP002', '感冒灵颗粒', 18, 30, 450),
 ('2024-06-10', 101, 'SP003', '板蓝根颗粒', 62, 8, 96),
 ('2024-06-10', 102, 'SP001', '维生素C片', 41, 5, 150),
 ('2024-06-10', 201, 'SP004', '医用口罩', 27, 100, 500);

-- == PRO_APP_SPKCFB: 库存分布, one product's stock per store (SpglKcfbActivity:
--    exec PRO_APP_SPKCFB @rq1,@rq2,@hwid,@spid; @hwid = ' AND HWID IN (ids)', @spid not filtered) ==
CREATE TABLE PRO_APP_SPKCFB (RQ DATE, HWID INT, spid VARCHAR(20), hwmc NVARCHAR(50), kcsl INT);
INSERT INTO PRO_APP_SPKCFB (RQ, HWID, spid, hwmc, kcsl) VALUES
 ('2024-06-10', 101, '10001', '上海一店', 12),
 ('2024-06-10', 102, '10001', '上海二店', 5),
 ('2024-06-10', 103, '10001', '杭州店', 0),
 ('2024-06-10', 201, '10001', '广州一店', 20),
 ('2024-06-10', 202, '10001', '广州二店', 7),
 ('2024-06-10', 203, '10001', '深圳店', 3);

-- == PRO_APP_HYGL_XHYFZ: 新会员发展, stores ranked by new-member conversion (HyglXhyfzActivity:
--    exec PRO_APP_HYGL_XHYFZ @rq1,@rq2,@hwid; @hwid = ' AND HWID IN (ids)'; pxc: rank change, non-empty integer;
--    pqhyzzl 0 = below the region (shown red); presenthwmc 1 = the chosen store) ==
CREATE TABLE PRO_APP_HYGL_XHYFZ (RQ DATE, HWID INT, pxc INT, bqpx INT, hwmc NVARCHAR(50), hwlx NVARCHAR(20),
  hyzzl DECIMAL(10,2), pqhyzzl INT, presenthwmc INT);
INSERT INTO PRO_APP_HYGL_XHYFZ (RQ, HWID, pxc, bqpx, hwmc, hwlx, hyzzl, pqhyzzl, presenthwmc) VALUES
 ('2024-06-10', 101, 2, 1, '上海一店', '社区店', 35.5, 1, 1),
 ('2024-06-10', 102, 0, 2, '上海二店', '商圈店', 28.2, 1, 0),
 ('2024-06-10', 103, -1, 3, '杭州店', '社区店', 19.8, 0, 0),
 ('2024-06-10', 201, 1, 1, '广州一店', '商圈店', 31.4, 1, 1),
 ('2024-06-10', 202, -2, 2, '广州二店', '社区店', 22.6, 0, 0),
 ('2024-06-10', 203, 0, 3, '深圳店', '社区店', 15.3, 0, 0);

-- == PRO_APP_PQ_JBQK: 门店会员基本情况 inside a region (PqHyglJbqkActivity: exec PRO_APP_PQ_JBQK @rq1,@rq2,@hwid;
--    @hwid = ' AND HWID IN (ids)' after the region chooser, or ' and region=''X''' from the region ranking, which the
--    stand-in does not filter; pq* = the region average, a store value below it is shown red) ==
CREATE TABLE PRO_APP_PQ_JBQK (RQ DATE, hwid VARCHAR(20), region NVARCHAR(20), hwmc NVARCHAR(50), hwlx NVARCHAR(20),
  xszb DECIMAL(10,2), lkzb DECIMAL(10,2), xhyzhl DECIMAL(10,2), pqlkzb DECIMAL(10,2), pqxhyzhl DECIMAL(10,2));
INSERT INTO PRO_APP_PQ_JBQK (RQ, hwid, region, hwmc, hwlx, xszb, lkzb, xhyzhl, pqlkzb, pqxhyzhl) VALUES
 ('2024-06-10', '101', '华东区', '上海一店', '社区店', 62.5, 55.2, 35.5, 50.1, 27.8),
 ('2024-06-10', '102', '华东区', '上海二店', '商圈店', 58.3, 48.7, 28.2, 50.1, 27.8),
 ('2024-06-10', '103', '华东区', '杭州店', '社区店', 45.1, 46.4, 19.8, 50.1, 27.8),
 ('2024-06-10', '201', '华南区', '广州一店', '商圈店', 60.2, 52.8, 31.4, 49.5, 23.1),
 ('2024-06-10', '202', '华南区', '广州二店', '社区店', 51.7, 47.3, 22.6, 49.5, 23.1),
 ('2024-06-10', '203', '华南区', '深圳店', '社区店', 40.9, 48.4, 15.3, 49.5, 23.1);

-- == PRO_APP_PQ_ZHLHZ: 门店转化率汇总 inside a region (PqHyglZhlhzActivity: exec PRO_APP_PQ_ZHLHZ @rq1,@rq2,@hwid;
--    @hwid as for PRO_APP_PQ_JBQK; fzrs = new members; pqxhyzhl = region average) ==
CREATE TABLE PRO_APP_PQ_ZHLHZ (RQ DATE, hwid VARCHAR(20), region NVARCHAR(20), hwmc NVARCHAR(50), hwlx NVARCHAR(20),
  fzrs INT, xhyzhl DECIMAL(10,2), pqxhyzhl DECIMAL(10,2));
INSERT INTO PRO_APP_PQ_ZHLHZ (RQ, hwid, region, hwmc, hwlx, fzrs, xhyzhl, pqxhyzhl) VALUES
 ('2024-06-10', '101', '华东区', '上海一店', '社区店', 42, 35.5, 27.8),
 ('2024-06-10', '102', '华东区', '上海二店', '商圈店', 31, 28.2, 27.8),
 ('2024-06-10', '103', '华东区', '杭州店', '社区店', 18, 19.8, 27.8),
 ('2024-06-10', '201', '华南区', '广州一店', '商圈店', 37, 31.4, 23.1),
 ('2024-06-10', '202', '华南区', '广州二店', '社区店', 24, 22.6, 23.1),
 ('2024-06-10', '203', '华南区', '深圳店', '社区店', 12, 15.3, 23.1);

-- == PRO_APP_XSDJMX: 单据明细, the lines of one sales document (MbglDyfxDjmxActivity: exec PRO_APP_XSDJMX @rq,@dh;
--    @rq = the document's date (filters RQ), @dh = document number, not filtered by the stand-in) ==
CREATE TABLE PRO_APP_XSDJMX (RQ DATE, HWID INT, dh VARCHAR(30), xh INT, spbh VARCHAR(20), spmc NVARCHAR(50),
  dj DECIMAL(10,2), sl INT, ssje DECIMAL(10,2), ml DECIMAL(10,2));
INSERT INTO PRO_APP_XSDJMX (RQ, HWID, dh, xh, spbh, spmc, dj, sl, ssje, ml) VALUES
 ('2024-06-10', 101, 'XS20240610001', 1, 'SP001', '维生素C片', 30.0, 2, 60.0, 18.5),
 ('2024-06-10', 101, 'XS20240610001', 2, 'SP002', '感冒灵颗粒', 15.0, 3, 45.0, 12.0),
 ('2024-06-10', 101, 'XS20240610001', 3, 'SP004', '医用口罩', 5.0, 1, 5.0, 1.5);

-- == PRO_APP_PQMSPH: 卖手排行, salespeople of the stores ranked by quantity, already in rank order (Mbgl_pqmsph:
--    exec PRO_APP_PQMSPH @rq1,@rq2,@hwid,@spid; read with Gson into PqmsphUnit: spid, hwid, hwmc, xsy, sl) ==
CREATE TABLE PRO_APP_PQMSPH (RQ DATE, spid VARCHAR(20), hwid VARCHAR(20), hwmc NVARCHAR(50), xsy NVARCHAR(20), sl INT);
INSERT INTO PRO_APP_PQMSPH (RQ, spid, hwid, hwmc, xsy, sl) VALUES
 ('2024-06-10', '10001', '101', '上海一店', '张敏', 25),
 ('2024-06-10', '10001', '101', '上海一店', '李娜', 20),
 ('2024-06-10', '10001', '201', '广州一店', '陈静', 19),
 ('2024-06-10', '10001', '102', '上海二店', '王强', 16),
 ('2024-06-10', '10001', '202', '广州二店', '周涛', 12),
 ('2024-06-10', '10001', '103', '杭州店', '赵磊', 11);

-- == PRO_APP_SLRW_SL: 数量任务 progress list (quantityActivity: exec PRO_APP_SLRW_SL @rq1,@rq2,@hwid;
--    @hwid = ' AND HWZL.HWID IN (ids)'; quantity = units sold, zb = completion percent, integer) ==
CREATE TABLE PRO_APP_SLRW_SL (RQ DATE, HWID INT, spbh VARCHAR(20), spmc NVARCHAR(50), gg NVARCHAR(30), spid VARCHAR(20),
  quantity INT, zb INT);
INSERT INTO PRO_APP_SLRW_SL (RQ, HWID, spbh, spmc, gg, spid, quantity, zb) VALUES
 ('2024-06-10', 101, 'SP001', '维生素C片', '100片/瓶', '10001', 120, 120),
 ('2024-06-10', 101, 'SP002', '感冒灵颗粒', '10g*9袋', '10002', 45, 75),
 ('2024-06-10', 102, 'SP003', '板蓝根颗粒', '10g*20袋', '10003', 30, 100),
 ('2024-06-10', 201, 'SP004', '医用口罩', '10只/包', '10004', 80, 40);

-- == APP_Yjfk: 意见反馈 (GrzxCustomYjfkActivity 的 insert, 值为 @uid @yjnr) ==
CREATE TABLE APP_Yjfk (ID INT IDENTITY(1,1) PRIMARY KEY, UserId VARCHAR(20) NOT NULL,
  Yjnr VARCHAR(500) NOT NULL, FkDateTime TIMESTAMP NOT NULL);
INSERT INTO APP_Yjfk (UserId, Yjnr, FkDateTime) VALUES
  ('1001', '希望增加按周汇总的销售报表', TIMESTAMP '2024-06-05 10:00:00'),
  ('1002', '库存页面加载较慢', TIMESTAMP '2024-06-08 16:30:00');

-- == hwzl: 门店 (ManageActivity: select * from czyhw,hwzl ...; GrzxSetActivity 的 declare 批) ==
CREATE TABLE hwzl (HWID INT, HWMC NVARCHAR(50), HWBH VARCHAR(20), REGION NVARCHAR(20), HWLX_ID INT);
INSERT INTO hwzl (HWID, HWMC, HWBH, REGION, HWLX_ID) VALUES
 (101, '上海一店', '0101', '华东区', 1), (102, '上海二店', '0102', '华东区', 1), (103, '杭州店', '0103', '华东区', 1),
 (201, '广州一店', '0201', '华南区', 1), (202, '广州二店', '0202', '华南区', 1), (203, '深圳店', '0203', '华南区', 1);

-- == CZYHW: 用户可见的门店 (ManageActivity 用 userid, GrzxSetActivity 用 bh; 两列同为用户编号) ==
CREATE TABLE CZYHW (userid VARCHAR(20), bh VARCHAR(20), hwid INT);
INSERT INTO CZYHW (userid, bh, hwid) VALUES
 ('1001', '1001', 101), ('1001', '1001', 102), ('1001', '1001', 103), ('1001', '1001', 201), ('1001', '1001', 202), ('1001', '1001', 203),
 ('1002', '1002', 201), ('1002', '1002', 202), ('1002', '1002', 203),
 ('1003', '1003', 101), ('1004', '1004', 102), ('1005', '1005', 103);

-- == APP_MANAGE: 数据更新时间 (GrzxSetActivity: max(mxgxrq)) ==
CREATE TABLE APP_MANAGE (mxgxrq TIMESTAMP);
INSERT INTO APP_MANAGE (mxgxrq) VALUES (TIMESTAMP '2024-06-10 06:30:00'), (TIMESTAMP '2024-06-09 06:30:00');

-- == APP_VersionsUp: 版本更新记录 (GrzxRjxxActivity: select top 5 ... order by Checkintime desc) ==
CREATE TABLE APP_VersionsUp (Checkintime TIMESTAMP, Versions VARCHAR(20), Up_Values NVARCHAR(200));
INSERT INTO APP_VersionsUp (Checkintime, Versions, Up_Values) VALUES
 (TIMESTAMP '2023-09-01 09:00:00', '0.8.0', '首个版本'),
 (TIMESTAMP '2023-12-01 09:00:00', '0.9.0', '增加商品分析'),
 (TIMESTAMP '2024-03-01 09:00:00', '0.9.5', '增加会员管理'),
 (TIMESTAMP '2024-05-01 09:00:00', '1.0.0', '增加总部报表'),
 (TIMESTAMP '2023-06-01 09:00:00', '0.7.0', '内部测试版');

-- == Pro_app_mlqx: 毛利权限 (exec [Pro_app_mlqx] '{uid}'; QxValue 1 = 可看毛利; 测试可 update 为 0) ==
CREATE TABLE Pro_app_mlqx (QxValue INT);
INSERT INTO Pro_app_mlqx (QxValue) VALUES (1);

-- == Pro_app_zbqx_0329: 总部权限 (ManageActivity; qx 2 = 总部, 1 = 大区, 0 = 无; 测试可 update) ==
CREATE TABLE Pro_app_zbqx_0329 (qx INT, hwmc NVARCHAR(50), dregion NVARCHAR(50));
INSERT INTO Pro_app_zbqx_0329 (qx, hwmc, dregion) VALUES (2, '总部', '东南大区');

-- == PRO_APP_Pqjbqk: 片区排行, regions ranked (PqHyglPqjbqkActivity: exec PRO_APP_Pqjbqk 'rq1','rq2',' AND HWZL.HWID IN (ids)',0;
--    PqHyglPqzhlActivity: the same with last argument 1). The stand-in ignores the 0/1 flag, so this one table carries
--    the fields of both (0: xszb, lkzb, dqlkzb, xhyzhl, dqxhyzhl; 1: fzrs, xhyzhl, dqxhyzhl). No HWID column: every
--    region is ranked, whichever region was chosen. pxc = rank change (non-empty integer); dq* = the big region's
--    value, a region below it is shown red; fzrs = the region's new members (sum of PRO_APP_PQ_ZHLHZ); xhyzhl = the
--    region value of PRO_APP_PQ_JBQK/ZHLHZ pqxhyzhl. Only regions named in BI_user can be opened: 华北区 is not there ==
CREATE TABLE PRO_APP_Pqjbqk (RQ DATE, pxc INT, bqpx INT, region NVARCHAR(20), xszb DECIMAL(10,2), lkzb DECIMAL(10,2),
  dqlkzb DECIMAL(10,2), fzrs INT, xhyzhl DECIMAL(10,2), dqxhyzhl DECIMAL(10,2));
INSERT INTO PRO_APP_Pqjbqk (RQ, pxc, bqpx, region, xszb, lkzb, dqlkzb, fzrs, xhyzhl, dqxhyzhl) VALUES
 ('2024-06-10', 1, 1, '华东区', 38.5, 36.2, 33.3, 91, 27.8, 24.2),
 ('2024-06-10', -1, 2, '华南区', 33.1, 34.0, 33.3, 73, 23.1, 24.2),
 ('2024-06-10', 0, 3, '华北区', 28.4, 29.8, 33.3, 52, 21.6, 24.2);

-- == PRO_APP_PQ_dxph: 动销排行, a region's stores by product turnover (PqSpglDxphActivity:
--    exec PRO_APP_PQ_dxph 'rq',' AND HWID IN (ids)','0|1'; 0 = 90 days, 1 = 30 days, not filtered by the stand-in);
--    zsku = SKUs in stock, dxl = percent of them sold, bdxsku = unsold SKUs; already in rank order (dxl) ==
CREATE TABLE PRO_APP_PQ_dxph (RQ DATE, hwid VARCHAR(20), hwmc NVARCHAR(50), hwlx NVARCHAR(20), zsku INT,
  dxl DECIMAL(10,2), bdxsku INT);
INSERT INTO PRO_APP_PQ_dxph (RQ, hwid, hwmc, hwlx, zsku, dxl, bdxsku) VALUES
 ('2024-06-10', '102', '上海二店', '商圈店', 1500, 90.2, 147),
 ('2024-06-10', '201', '广州一店', '商圈店', 1400, 88.5, 161),
 ('2024-06-10', '101', '上海一店', '社区店', 1200, 85.0, 180),
 ('2024-06-10', '202', '广州二店', '社区店', 1100, 80.0, 220),
 ('2024-06-10', '103', '杭州店', '社区店', 900, 78.0, 198),
 ('2024-06-10', '203', '深圳店', '社区店', 800, 72.5, 220);

-- == PRO_APP_PQ_mddhph: 断货排行, a region's stores by out-of-stock (PqSpglMddhphActivity:
--    exec PRO_APP_PQ_mddhph 'rq',' AND HWID IN (ids)'); zzts = stock turnover days, dhsku = SKUs out of stock,
--    dhss = estimated lost sales; already in rank order (dhsku) ==
CREATE TABLE PRO_APP_PQ_mddhph (RQ DATE, hwid VARCHAR(20), hwmc NVARCHAR(50), hwlx NVARCHAR(20), zzts INT, dhsku INT,
  dhss INT);
INSERT INTO PRO_APP_PQ_mddhph (RQ, hwid, hwmc, hwlx, zzts, dhsku, dhss) VALUES
 ('2024-06-10', '103', '杭州店', '社区店', 45, 38, 2600),
 ('2024-06-10', '203', '深圳店', '社区店', 52, 33, 2100),
 ('2024-06-10', '101', '上海一店', '社区店', 38, 25, 3200),
 ('2024-06-10', '202', '广州二店', '社区店', 41, 21, 1500),
 ('2024-06-10', '102', '上海二店', '商圈店', 30, 12, 1800),
 ('2024-06-10', '201', '广州一店', '商圈店', 33, 9, 900);

-- == PRO_APP_PQ_xpph: 新品销售排行, a region's stores by new products (PqSpglXpphActivity:
--    exec PRO_APP_PQ_xpph 'rq',' AND HWID IN (ids)' ); xpsku = new-product SKUs, wdx30 = of them unsold in 30 days;
--    already in rank order (xpsku) ==
CREATE TABLE PRO_APP_PQ_xpph (RQ DATE, hwid VARCHAR(20), hwmc NVARCHAR(50), hwlx NVARCHAR(20), xpsku INT, wdx30 INT);
INSERT INTO PRO_APP_PQ_xpph (RQ, hwid, hwmc, hwlx, xpsku, wdx30) VALUES
 ('2024-06-10', '102', '上海二店', '商圈店', 64, 5),
 ('2024-06-10', '201', '广州一店', '商圈店', 58, 7),
 ('2024-06-10', '101', '上海一店', '社区店', 52, 9),
 ('2024-06-10', '202', '广州二店', '社区店', 40, 11),
 ('2024-06-10', '103', '杭州店', '社区店', 35, 12),
 ('2024-06-10', '203', '深圳店', '社区店', 28, 14);
-- == pro_app_hybbfx2: 会员管理 figures, one row a day a store (HyglActivity: getApp_firstData("exec pro_app_hybbfx2
--    '{rq}','{rq1}',' AND HWID IN (ids)','{uid}','{mac}'"); ratios 0..1, the screen shows them ×100 as whole %;
--    HYZHL = the store's new-member conversion, PQZHL = its region's average (below it is shown red);
--    JBZK_HYXSZB / HYCSZB = members' share of sales / customers (drawn by charthygljbqk.html);
--    a region gets the first row of its stores, as the stand-in does not sum) ==
CREATE TABLE pro_app_hybbfx2 (RQ DATE, HWID INT, HYGL_HYFZ_XHY INT, HYGL_HYFZ_HYZHL DECIMAL(10,3),
  HYGL_HYFZ_PQZHL DECIMAL(10,3), HYGL_JBZK_HYXSZB DECIMAL(10,3), HYGL_JBZK_HYCSZB DECIMAL(10,3));
INSERT INTO pro_app_hybbfx2 (RQ, HWID, HYGL_HYFZ_XHY, HYGL_HYFZ_HYZHL, HYGL_HYFZ_PQZHL, HYGL_JBZK_HYXSZB, HYGL_JBZK_HYCSZB) VALUES
 ('2024-06-09', 101, 11, 0.254, 0.263, 0.604, 0.531),
 ('2024-06-09', 102, 12, 0.271, 0.263, 0.566, 0.472),
 ('2024-06-09', 103, 13, 0.201, 0.263, 0.437, 0.455),
 ('2024-06-09', 201, 14, 0.305, 0.226, 0.588, 0.514),
 ('2024-06-09', 202, 9, 0.218, 0.226, 0.502, 0.466),
 ('2024-06-09', 203, 10, 0.147, 0.226, 0.395, 0.472),
 ('2024-06-10', 101, 15, 0.355, 0.278, 0.625, 0.552),
 ('2024-06-10', 102, 16, 0.282, 0.278, 0.583, 0.487),
 ('2024-06-10', 103, 17, 0.198, 0.278, 0.451, 0.464),
 ('2024-06-10', 201, 18, 0.314, 0.231, 0.602, 0.528),
 ('2024-06-10', 202, 10, 0.226, 0.231, 0.517, 0.473),
 ('2024-06-10', 203, 11, 0.153, 0.231, 0.409, 0.484);

-- == PRO_APP_HYfzqk: 会员分组, new and old members of the chosen org over the dates (HyglActivity: exec PRO_APP_HYfzqk
--    '{rq}','{rq1}',' AND HWID IN (ids)'; drawn by charthyglhyfz.html); at most 2 rows (a 3rd crashes the
--    screen), so the stand-in keeps the same two rows for any org and dates (no RQ, no HWID column) ==
CREATE TABLE PRO_APP_HYfzqk (lx NVARCHAR(20), rs INT);
INSERT INTO PRO_APP_HYfzqk (lx, rs) VALUES ('新会员', 87), ('老会员', 1263);

-- == PRO_APP_hyfzls: 会员发展, new (fzrs) and lost (lsrs) members a day over 7 days (HyglHyfzActivity:
--    exec PRO_APP_hyfzls '{rq1-6}','{rq1}',' AND HWID IN (ids)'; drawn by charthyfz.html against hs+xqj);
--    at most 7 rows (more crash the screen), so one row a day for any org (no HWID column) ==
CREATE TABLE PRO_APP_hyfzls (RQ DATE, hs VARCHAR(10), xqj NVARCHAR(10), fzrs INT, lsrs INT);
INSERT INTO PRO_APP_hyfzls (RQ, hs, xqj, fzrs, lsrs) VALUES
 ('2024-06-03', '06-03', '周一', 64, 21),
 ('2024-06-04', '06-04', '周二', 72, 18),
 ('2024-06-05', '06-05', '周三', 58, 25),
 ('2024-06-06', '06-06', '周四', 81, 19),
 ('2024-06-07', '06-07', '周五', 95, 22),
 ('2024-06-08', '06-08', '周六', 110, 30),
 ('2024-06-09', '06-09', '周日', 69, 17),
 ('2024-06-10', '06-10', '周一', 87, 20);

-- == Pro_app_yzhy: 优质会员, a store's best members over the dates (HyglYzhyActivity: exec Pro_app_yzhy
--    '{rq}','{rq1}','AND lshz.hwid IN (ids)'; cs visits, je amount, ml margin, mll margin % — all integers),
--    in order of amount ==
CREATE TABLE Pro_app_yzhy (RQ DATE, HWID INT, hyid VARCHAR(20), kh VARCHAR(20), name NVARCHAR(20),
  cs INT, je INT, ml INT, mll INT);
INSERT INTO Pro_app_yzhy (RQ, HWID, hyid, kh, name, cs, je, ml, mll) VALUES
 ('2024-06-10', 101, 'H0003', '8800003', '陈晨', 4, 2350, 540, 23),
 ('2024-06-10', 101, 'H0001', '8800001', '王芳', 6, 1860, 520, 28),
 ('2024-06-10', 101, 'H0002', '8800002', '刘洋', 9, 1420, 455, 32),
 ('2024-06-10', 102, 'H0004', '8800004', '孙丽', 5, 1280, 346, 27),
 ('2024-06-10', 201, 'H0005', '8800005', '黄磊', 7, 1990, 498, 25),
 ('2024-06-10', 201, 'H0006', '8800006', '周婷', 3, 960, 298, 31);

-- == Pro_app_hyxfsp: 会员消费商品, one member's products (HyglYzhyHyxsActivity: exec Pro_app_hyxfsp
--    '{rq}','{rq1}','AND mxhwid IN (ids)','{hyid}'); the stand-in does not filter by member, so it keeps the
--    products of each store's first member of Pro_app_yzhy (H0003: je 2350, ml 540 in all) ==
CREATE TABLE Pro_app_hyxfsp (RQ DATE, HWID INT, hyid VARCHAR(20), zfenlei NVARCHAR(20), spid VARCHAR(20),
  spmc NVARCHAR(50), gg NVARCHAR(30), sl INT, je INT, ml INT);
INSERT INTO Pro_app_hyxfsp (RQ, HWID, hyid, zfenlei, spid, spmc, gg, sl, je, ml) VALUES
 ('2024-06-10', 101, 'H0003', '器械', '10005', '电子血压计', '臂式', 1, 1660, 331),
 ('2024-06-10', 101, 'H0003', '维生素', '10001', '维生素C片', '100片/瓶', 20, 600, 185),
 ('2024-06-10', 101, 'H0003', '中成药', '10002', '感冒灵颗粒', '10g*9袋', 6, 90, 24),
 ('2024-06-10', 201, 'H0005', '口罩', '10004', '医用口罩', '10只/包', 40, 1990, 498);

-- == Pro_APP_RYDT: 荣誉殿堂, a store's months of this year and its record days (RydtActivity: exec Pro_APP_RYDT
--    ' AND (HWID IN (ids)) '; no dates): yd month, percentage = target reached % (below 100 a grey medal);
--    LSRQ/sshje = a day that set a sales record (empty when none); only the 2nd row's lastyearrq/lastyearmax
--    (last year's best day) and cs (levels reached) are read ==
CREATE TABLE Pro_APP_RYDT (HWID INT, yd INT, percentage INT, LSRQ VARCHAR(10), sshje VARCHAR(20),
  lastyearrq VARCHAR(10), lastyearmax VARCHAR(20), cs INT);
INSERT INTO Pro_APP_RYDT (HWID, yd, percentage, LSRQ, sshje, lastyearrq, lastyearmax, cs) VALUES
 (101, 1, 96, '2024-01-01', '25800', '', '', 0),
 (101, 2, 103, '2024-02-10', '31200', '2023-10-01', '33800', 3),
 (101, 3, 110, '', '', '', '', 0),
 (101, 4, 88, '', '', '', '', 0),
 (101, 5, 121, '2024-05-01', '36500', '', '', 0),
 (101, 6, 100, '', '', '', '', 0),
 (201, 1, 104, '2024-01-01', '41200', '', '', 0),
 (201, 2, 92, '', '', '2023-12-31', '45600', 1),
 (201, 3, 99, '', '', '', '', 0);
-- == Pro_app_spxs: 商品分析, categories with this period's value and its change (MbglSpfx1Activity level '1',
--    MbglSpfx2Activity level '2': exec [Pro_app_spxs] rq1,rq2,rq3,rq4,level,' AND (LSHZ.HWID IN (ids))',flbh-filter,
--    '1',lx[,xsy-filter]; the whole array goes to the chart page chartspfx.html, Java reads flbh of the tapped bar) ==
-- bq 本期值 (日均零售, or the percent of the chosen lx), ss 升降 (%); rows in descending bq, as the chart expects.
-- RQ 2024-06-01: the stand-in keeps rows between rq1 (period start) and rq4 (comparison end, previous month's last
-- day), and 2024-06-01 lies in the day, week and month ranges the screens send. Level and filters are not applied.
CREATE TABLE Pro_app_spxs (RQ DATE, HWID INT, flbh VARCHAR(20), flmc NVARCHAR(50), bq DECIMAL(10,1), ss DECIMAL(10,1));
INSERT INTO Pro_app_spxs (RQ, HWID, flbh, flmc, bq, ss) VALUES
 ('2024-06-01', 101, '01', '中西成药', 42.5, 3.2),
 ('2024-06-01', 101, '02', '保健食品', 28.3, -1.5),
 ('2024-06-01', 101, '03', '医疗器械', 17.6, 0),
 ('2024-06-01', 101, '04', '个人护理', 11.6, -2.4),
 ('2024-06-01', 201, '01', '中西成药', 51.0, 1.8),
 ('2024-06-01', 201, '02', '保健食品', 30.2, 2.0),
 ('2024-06-01', 201, '04', '个人护理', 18.8, -0.6);

-- == Pro_app_spls_0329: 商品零售, the products of a category (MbglSpfxSplsActivity through Gson:
--    exec [Pro_app_spls_0329] rq1,rq2,rq3,rq4,' AND (LSHZ.HWID IN (ids))','and sp.flbh like ''{flbh}%'''[,xsy-filter]) ==
-- bqzsl 本期数量, slc 数量差, bqsshj 本期金额, jec 金额差; RQ 2024-06-01 as for Pro_app_spxs (same dates are sent).
CREATE TABLE Pro_app_spls_0329 (RQ DATE, HWID INT, spbh VARCHAR(20), spid VARCHAR(20), spmc NVARCHAR(50),
  gg NVARCHAR(20), cj NVARCHAR(50), lsj DECIMAL(10,2), sx NVARCHAR(10), bqsshj DECIMAL(10,2), jec DECIMAL(10,2),
  bqzsl DECIMAL(10,2), slc DECIMAL(10,2));
INSERT INTO Pro_app_spls_0329 (RQ, HWID, spbh, spid, spmc, gg, cj, lsj, sx, bqsshj, jec, bqzsl, slc) VALUES
 ('2024-06-01', 101, 'SP002', '10002', '感冒灵颗粒', '10g*9袋', '三九医药', 15, '季节', 450, -30, 30, -2),
 ('2024-06-01', 101, 'SP001', '10001', '维生素C片', '100片/瓶', '华北制药', 30, '常规', 360, 60, 12, 2),
 ('2024-06-01', 101, 'SP005', '10005', '阿莫西林胶囊', '24粒/盒', '联邦制药', 18.5, '处方', 203.5, -55.5, 11, -3),
 ('2024-06-01', 101, 'SP003', '10003', '板蓝根颗粒', '10g*20袋', '白云山', 4.8, '常规', 96, 24, 20, 5),
 ('2024-06-01', 201, 'SP001', '10001', '维生素C片', '100片/瓶', '华北制药', 30, '常规', 510, 60, 17, 2);

-- == Pro_app_spls_dyxs: 店员零售, one product's salespeople ranked (MbglSpfxSplsDyxsActivity:
--    exec [Pro_app_spls_dyxs] rq1,rq2,' AND (LSHZ.HWID IN (ids))','and spid=''{spid}'''; spid not filtered) ==
-- bqpx 排名 as text ('1'-'3' get medals), bqssje 金额, cs 次数, kdj 客单价 = bqssje/cs, sl 数量; store 101's rows add
-- up to its 感冒灵颗粒 row of Pro_app_spls_0329 (30, 450).
CREATE TABLE Pro_app_spls_dyxs (RQ DATE, HWID INT, spid VARCHAR(20), bqpx VARCHAR(5), xsy NVARCHAR(20),
  bqssje INT, cs INT, kdj DECIMAL(10,2), sl INT);
INSERT INTO Pro_app_spls_dyxs (RQ, HWID, spid, bqpx, xsy, bqssje, cs, kdj, sl) VALUES
 ('2024-06-10', 101, '10002', '1', '张敏', 150, 5, 30, 10),
 ('2024-06-10', 101, '10002', '2', '李娜', 120, 4, 30, 8),
 ('2024-06-10', 101, '10002', '3', '王强', 105, 3, 35, 7),
 ('2024-06-10', 101, '10002', '4', '赵磊', 75, 2, 37.5, 5),
 ('2024-06-10', 201, '10002', '1', '陈静', 75, 3, 25, 5);
-- == app_spkc: 商品管理的动销概况 (SpglActivity: exec app_spkc '{Cxrq}','{Cxrq1}',' AND HWID IN (ids)', read as
--    the first row in the range; Cxrq = end date - 30, Cxrq1 = end date - 1; zsku 总品规数, bdxsku 90天不动销品规,
--    dxl 90天动销率 % = (zsku - bdxsku) / zsku * 100) ==
CREATE TABLE app_spkc (RQ DATE, HWID INT, zsku INT, dxl DECIMAL(5,1), bdxsku INT);
INSERT INTO app_spkc (RQ, HWID, zsku, dxl, bdxsku) VALUES
 ('2024-06-09', 101, 1200, 85, 180),
 ('2024-06-09', 102, 1000, 82.5, 175),
 ('2024-06-09', 103, 900, 80, 180),
 ('2024-06-09', 201, 1300, 90, 130),
 ('2024-06-09', 202, 1100, 80, 220),
 ('2024-06-09', 203, 800, 75, 200),
 ('2024-05-31', 101, 1150, 84, 184),
 ('2024-05-31', 102, 1000, 81, 190),
 ('2024-05-31', 103, 900, 78, 198);

-- == APP_SPGL_SPKC: 库存管理, a store's products with stock-out days and loss (SpglKcglActivity:
--    exec APP_SPGL_SPKC '{d1}','{d2}',' AND HWID IN (ids)','{uid}','{mac}'; dhts 累计断货天数, rxl 日均销量,
--    dhss 断货损失, kcsl 库存, hxsp 核心属性, sx 属性) ==
CREATE TABLE APP_SPGL_SPKC (RQ DATE, HWID INT, spid VARCHAR(20), spbh VARCHAR(20), spmc NVARCHAR(50), gg NVARCHAR(30),
  cj NVARCHAR(50), dhts INT, rxl DECIMAL(10,2), dhss DECIMAL(10,2), kcsl INT, hxsp NVARCHAR(10), sx NVARCHAR(20));
INSERT INTO APP_SPGL_SPKC (RQ, HWID, spid, spbh, spmc, gg, cj, dhts, rxl, dhss, kcsl, hxsp, sx) VALUES
 ('2024-06-10', 101, '10001', 'SP001', '维生素C片', '100片/瓶', '华东药业', 3, 2.5, 75, 0, '是', '常规'),
 ('2024-06-10', 101, '10002', 'SP002', '感冒灵颗粒', '10g*9袋', '南方制药', 0, 12.25, 0, 40, '否', '季节'),
 ('2024-06-10', 101, '10003', 'SP003', '板蓝根颗粒', '10g*20袋', '康民药厂', 7, 0.8, 19.6, 2, '是', '常规'),
 ('2024-06-10', 101, '10004', 'SP004', '医用口罩', '10只/包', '安护用品', 1, 6, 30, 15, '否', '防护'),
 ('2024-06-10', 102, '10001', 'SP001', '维生素C片', '100片/瓶', '华东药业', 5, 1.5, 45, 0, '是', '常规'),
 ('2024-06-10', 201, '10004', 'SP004', '医用口罩', '10只/包', '安护用品', 2, 8, 40, 20, '否', '防护');

-- == PRO_APP_XPXS: 新品管理, a store's new products (SpglXpglActivity: exec PRO_APP_XPXS '{rq}',' AND HWID IN (ids)',
--    '{lx}','{uid}','{mac}'; lx 0 选择日 / 1 近7日 / 2 近30日, not filtered by the stand-in; SL 销售数量, LSJ 零售价,
--    JDTS 进店天数; SL is shown green when MDBZ >= MDBZ1, else red) ==
CREATE TABLE PRO_APP_XPXS (RQ DATE, HWID INT, SPID VARCHAR(20), SPBH VARCHAR(20), SPMC NVARCHAR(50), GG NVARCHAR(30),
  CJ NVARCHAR(50), SL INT, LSJ DECIMAL(10,2), JDTS INT, MDBZ DECIMAL(10,2), MDBZ1 DECIMAL(10,2));
INSERT INTO PRO_APP_XPXS (RQ, HWID, SPID, SPBH, SPMC, GG, CJ, SL, LSJ, JDTS, MDBZ, MDBZ1) VALUES
 ('2024-06-10', 101, '10005', 'SP005', '益生菌粉', '2g*20袋', '华东药业', 35, 89.5, 15, 35, 30),
 ('2024-06-10', 101, '10006', 'SP006', '鱼油软胶囊', '1g*60粒', '南方制药', 12, 128, 40, 12, 20),
 ('2024-06-10', 101, '10007', 'SP007', '护手霜', '50g/支', '安护用品', 20, 25.8, 28, 20, 20),
 ('2024-06-10', 201, '10005', 'SP005', '益生菌粉', '2g*20袋', '华东药业', 18, 89.5, 15, 18, 30);
-- == PRO_APP_PQ_HYPH: 片区间排行, regions ranked by the chosen metric (PqMbglPqjph2Activity:
--    exec PRO_APP_PQ_HYPH @rq,@hwid,@lx,@bs; @hwid = ' AND HWID IN (ids)' of the chosen region, not filtered here: every
--    region is ranked; lx 0 当日 / 1 近7日 / 2 本月 and bs 0 完成率 / 1 销售额 / 2 来客数 / 3 客单价 / 4 毛利率 not filtered;
--    degion = region name (the drill-down opens only regions named in BI_user, 华北区 is not); wcl = completion ratio
--    (1 = 100%), syrj = 上月日均 of the metric, dqhb = the chain's ratio the row's metric/syrj is compared with,
--    mll = margin ratio, kdj = ticket; 2024-06-10 from APP_MANAGE_MX) ==
CREATE TABLE PRO_APP_PQ_HYPH (RQ DATE, pxc INT, bqpx INT, degion NVARCHAR(20), syrj DECIMAL(12,2), wcl DECIMAL(10,7),
  bqssje INT, cs INT, dqhb DECIMAL(10,4), mll DECIMAL(10,4), kdj DECIMAL(10,2));
INSERT INTO PRO_APP_PQ_HYPH (RQ, pxc, bqpx, degion, syrj, wcl, bqssje, cs, dqhb, mll, kdj) VALUES
 ('2024-06-10', 1, 1, '华南区', 62000, 1.0603175, 66800, 840, 1.02, 0.2591, 79.52),
 ('2024-06-10', -1, 2, '华东区', 50000, 0.9245283, 49000, 758, 1.02, 0.2295, 64.64),
 ('2024-06-10', 0, 3, '华北区', 40000, 0.85, 36000, 520, 1.02, 0.2100, 69.23);

-- == PRO_APP_PQ_MDPH: 门店间排行, stores ranked inside their region (PqMbglMdjphActivity:
--    exec PRO_APP_PQ_MDPH @rq,@hwid,@lx,@bs; @hwid = ' AND HWID IN (ids)' after the org chooser, or ' and region=''X'''
--    from the region ranking, which the stand-in does not filter; wcl = completion in percent (95 = 95%); hwlx = store
--    type (the type filter); degion = store name; other fields as PRO_APP_PQ_HYPH) ==
CREATE TABLE PRO_APP_PQ_MDPH (RQ DATE, hwid VARCHAR(20), region NVARCHAR(20), pxc INT, bqpx INT, degion NVARCHAR(50),
  hwlx NVARCHAR(20), syrj DECIMAL(12,2), wcl DECIMAL(10,2), bqssje INT, cs INT, dqhb DECIMAL(10,4), mll DECIMAL(10,4), kdj DECIMAL(10,2));
INSERT INTO PRO_APP_PQ_MDPH (RQ, hwid, region, pxc, bqpx, degion, hwlx, syrj, wcl, bqssje, cs, dqhb, mll, kdj) VALUES
 ('2024-06-10', '103', '华东区', 0, 1, '杭州店', '社区店', 16000, 110, 16500, 235, 0.98, 0.2400, 70.21),
 ('2024-06-10', '101', '华东区', 1, 2, '上海一店', '社区店', 18000, 95, 19000, 316, 0.98, 0.2200, 60.13),
 ('2024-06-10', '102', '华东区', -1, 3, '上海二店', '商圈店', 15000, 75, 13500, 207, 0.98, 0.2300, 65.22),
 ('2024-06-10', '202', '华南区', 0, 1, '广州二店', '社区店', 25000, 125, 27500, 343, 1.077, 0.2600, 80.17),
 ('2024-06-10', '203', '华南区', 1, 2, '深圳店', '社区店', 16000, 105, 16800, 197, 1.077, 0.2700, 85.28),
 ('2024-06-10', '201', '华南区', -2, 3, '广州一店', '商圈店', 24000, 90, 22500, 300, 1.077, 0.2500, 75.00);

-- == PRO_APP_PQ_MDWC: 数量任务完成 by store (PqMbglMdwcActivity: exec PRO_APP_PQ_MDWC @rq,@hwid; @hwid = ' AND HWID IN (ids)';
--    rws = quantity tasks, wcs = tasks done, wcl = wcs/rws (ratio), jglx = store type (the type filter);
--    as APP_MANAGE_MX SLRWXM / SLRWXMWC of 2024-06-10) ==
CREATE TABLE PRO_APP_PQ_MDWC (RQ DATE, hwid VARCHAR(20), pxc INT, bqpx INT, jglx NVARCHAR(20), hwmc NVARCHAR(50),
  wcl DECIMAL(10,4), rws INT, wcs INT);
INSERT INTO PRO_APP_PQ_MDWC (RQ, hwid, pxc, bqpx, jglx, hwmc, wcl, rws, wcs) VALUES
 ('2024-06-10', '101', 1, 1, '社区店', '上海一店', 0.4, 5, 2),
 ('2024-06-10', '102', -1, 2, '商圈店', '上海二店', 0.1667, 6, 1),
 ('2024-06-10', '103', 0, 3, '社区店', '杭州店', 0, 7, 0),
 ('2024-06-10', '201', 0, 1, '商圈店', '广州一店', 1, 5, 5),
 ('2024-06-10', '202', 1, 2, '社区店', '广州二店', 0.6667, 6, 4),
 ('2024-06-10', '203', -1, 3, '社区店', '深圳店', 0.4286, 7, 3);

-- == PRO_APP_PQ_MxWC: 数量任务 by product for the chosen stores (PqMbglMxwcActivity: exec PRO_APP_PQ_MxWC @rq1,@rq2,@hwid;
--    @rq1 = the day before @rq2; @hwid = ' AND HWID IN (ids)', not filtered (rows are the region's totals);
--    mbs = target, ljxl = sold so far, wcl = ljxl/mbs, dtwcl = wcl against the time gone (10 of 30 days);
--    rwsj_ks/rwsj_js = task dates (yyyy-MM-dd), bs1 = the pin key (置顶)) ==
CREATE TABLE PRO_APP_PQ_MxWC (RQ DATE, spbh VARCHAR(20), spmc NVARCHAR(50), gg NVARCHAR(30), cj NVARCHAR(30), dw NVARCHAR(10),
  wcl DECIMAL(10,4), mbs INT, ljxl INT, dtwcl DECIMAL(10,4), spid VARCHAR(20), zfenlei NVARCHAR(20), rwsj_ks VARCHAR(10),
  rwsj_js VARCHAR(10), cjrwmc NVARCHAR(50), bs1 VARCHAR(30));
INSERT INTO PRO_APP_PQ_MxWC (RQ, spbh, spmc, gg, cj, dw, wcl, mbs, ljxl, dtwcl, spid, zfenlei, rwsj_ks, rwsj_js, cjrwmc, bs1) VALUES
 ('2024-06-10', 'SP001', '维生素C片', '100片/瓶', '养生堂', '瓶', 0.4, 300, 120, 1.2, '10001', '维生素', '2024-06-01', '2024-06-30', '6月维生素推广', 'RW01_10001'),
 ('2024-06-10', 'SP002', '感冒灵颗粒', '10g*9袋', '三九', '盒', 0.225, 200, 45, 0.675, '10002', '感冒药', '2024-06-01', '2024-06-30', '6月感冒药推广', 'RW02_10002'),
 ('2024-06-10', 'SP004', '医用口罩', '10只/包', '稳健', '包', 0.16, 500, 80, 0.48, '10004', '防护用品', '2024-06-01', '2024-06-30', '6月口罩推广', 'RW03_10004');

-- == PRO_APP_PQ_DPMX: one product's quantity task by store (PqMbglDpmxActivity:
--    exec PRO_APP_PQ_DPMX @rq1,@rq2,@hwid,@spid,@rwsj_ks,@rwsj_js; @spid not filtered; rws = target, ljxl = sold so far,
--    bqsl = sold in the chosen days, wcl = ljxl/rws, dtwcl = dynamic completion; the stores add up to PRO_APP_PQ_MxWC's 10001) ==
CREATE TABLE PRO_APP_PQ_DPMX (RQ DATE, hwid VARCHAR(20), spid VARCHAR(20), hwmc NVARCHAR(50), hwlx NVARCHAR(20),
  wcl DECIMAL(10,4), dtwcl DECIMAL(10,4), bqsl DECIMAL(10,2), rws INT, ljxl INT);
INSERT INTO PRO_APP_PQ_DPMX (RQ, hwid, spid, hwmc, hwlx, wcl, dtwcl, bqsl, rws, ljxl) VALUES
 ('2024-06-10', '101', '10001', '上海一店', '社区店', 0.5, 1.5, 4, 60, 30),
 ('2024-06-10', '102', '10001', '上海二店', '商圈店', 0.3, 0.9, 2, 50, 15),
 ('2024-06-10', '103', '10001', '杭州店', '社区店', 0.25, 0.75, 1, 40, 10),
 ('2024-06-10', '201', '10001', '广州一店', '商圈店', 0.5833, 1.75, 5, 60, 35),
 ('2024-06-10', '202', '10001', '广州二店', '社区店', 0.4, 1.2, 3, 50, 20),
 ('2024-06-10', '203', '10001', '深圳店', '社区店', 0.25, 0.75, 2, 40, 10);

-- == PRO_APP_PQ_DPMX2: the task header of PRO_APP_PQ_DPMX (PqMbglDpmxActivity, getApp_firstData with the same args;
--    read as text: task name, dates, target, sold so far, completion) ==
CREATE TABLE PRO_APP_PQ_DPMX2 (spid VARCHAR(20), rwsj_ks VARCHAR(10), cjrwmc NVARCHAR(50), rwsj_js VARCHAR(10),
  mbsl VARCHAR(20), ljsl VARCHAR(20), wcl VARCHAR(20));
INSERT INTO PRO_APP_PQ_DPMX2 (spid, rwsj_ks, cjrwmc, rwsj_js, mbsl, ljsl, wcl) VALUES
 ('10001', '2024-06-01', '6月维生素推广', '2024-06-30', '300', '120', '40%');

-- == PRO_APP_PQ_JEMDWC: 金额任务完成 by store (PqMbglJeMdwcActivity: exec PRO_APP_PQ_JEMDWC @rq,@ksrq,@jsrq,@hwid,@spid;
--    @ksrq/@jsrq = the task's dates, @spid = the task's product id (not filtered); rwje = task amount, wcje = done,
--    wcl = wcje/rwje, dtwcl = against the time gone; task 6月感冒药金额任务 2024-06-01 .. 2024-06-30) ==
CREATE TABLE PRO_APP_PQ_JEMDWC (RQ DATE, hwid VARCHAR(20), spid VARCHAR(20), hwmc NVARCHAR(50), jglx NVARCHAR(20),
  wcl DECIMAL(10,4), rwje INT, wcje INT, dtwcl DECIMAL(10,4));
INSERT INTO PRO_APP_PQ_JEMDWC (RQ, hwid, spid, hwmc, jglx, wcl, rwje, wcje, dtwcl) VALUES
 ('2024-06-10', '101', '10002', '上海一店', '社区店', 0.4, 6000, 2400, 1.2),
 ('2024-06-10', '102', '10002', '上海二店', '商圈店', 0.3, 5000, 1500, 0.9),
 ('2024-06-10', '103', '10002', '杭州店', '社区店', 0.25, 4000, 1000, 0.75),
 ('2024-06-10', '201', '10002', '广州一店', '商圈店', 0.5833, 6000, 3500, 1.75),
 ('2024-06-10', '202', '10002', '广州二店', '社区店', 0.4, 5000, 2000, 1.2),
 ('2024-06-10', '203', '10002', '深圳店', '社区店', 0.25, 4000, 1000, 0.75);

-- == PRO_APP_PQ_JEMXWC: the products sold under an amount task (PqMbglJemxwcActivity:
--    exec PRO_APP_PQ_JEMXWC @rq,@ksrq,@jsrq,@hwid,@spid; not filtered by store or task: the chain's totals;
--    sl = quantity, je = amount, adding up to PRO_APP_PQ_JEMDWC's wcje) ==
CREATE TABLE PRO_APP_PQ_JEMXWC (RQ DATE, spbh VARCHAR(20), spmc NVARCHAR(50), gg NVARCHAR(30), cj NVARCHAR(30), sl INT, je INT,
  spid VARCHAR(20));
INSERT INTO PRO_APP_PQ_JEMXWC (RQ, spbh, spmc, gg, cj, sl, je, spid) VALUES
 ('2024-06-10', 'SP002', '感冒灵颗粒', '10g*9袋', '三九', 160, 4800, '10002'),
 ('2024-06-10', 'SP003', '板蓝根颗粒', '10g*20袋', '白云山', 200, 3600, '10003'),
 ('2024-06-10', 'SP005', '连花清瘟胶囊', '24粒/盒', '以岭', 100, 3000, '10005');

-- == PRO_APP_PQ_DPJEMX: one product's sales by store inside an amount task (PqMbglDpmxJeActivity:
--    exec PRO_APP_PQ_DPJEMX @rq1,@rq2,@hwid,@spid; HWID for the stand-in's filter, mxhwid = the store id the screen reads;
--    hwlx = store type (the type filter); the stores add up to PRO_APP_PQ_JEMXWC's SP002) ==
CREATE TABLE PRO_APP_PQ_DPJEMX (RQ DATE, HWID INT, spid VARCHAR(20), pxc INT, bqpx INT, hwmc NVARCHAR(50), hwlx NVARCHAR(20),
  sl INT, je INT, mxhwid VARCHAR(20));
INSERT INTO PRO_APP_PQ_DPJEMX (RQ, HWID, spid, pxc, bqpx, hwmc, hwlx, sl, je, mxhwid) VALUES
 ('2024-06-10', 101, '10002', 1, 1, '上海一店', '社区店', 30, 900, '101'),
 ('2024-06-10', 102, '10002', 0, 2, '上海二店', '商圈店', 20, 600, '102'),
 ('2024-06-10', 103, '10002', -1, 3, '杭州店', '社区店', 10, 300, '103'),
 ('2024-06-10', 201, '10002', 0, 1, '广州一店', '商圈店', 50, 1500, '201'),
 ('2024-06-10', 202, '10002', 1, 2, '广州二店', '社区店', 30, 900, '202'),
 ('2024-06-10', 203, '10002', -1, 3, '深圳店', '社区店', 20, 600, '203');
-- 总部 (zongbu) screens' stand-in procedures. The stand-in keeps the rows whose RQ is the date argument; the other
-- arguments (level 1-5, 'and dregion=''X''', ml/je, ...) do not filter, so every level of a drill-down answers the
-- same rows. Amounts are in 万 (ten thousands); completion rates in % except pro_app_zb_ph's wcl (a ratio).
-- Big regions 华北大区 and 西北大区 appear in the head-office rankings only (user 1001's tree holds 东南大区).

-- == PRO_APP_ZB_NMBGL_0329: 年目标管理 by 大区/店龄/级别/商圈/片区 (HQNMbgl1Activity; Gson HQNMbgl1Unit:
--    ph, lx (row name), nmb 年目标, dtmb 动态目标, wcl, ndtwcl 年动态完成率, yjwc 预计超额, sshj 累计销售, yjcy) ==
CREATE TABLE PRO_APP_ZB_NMBGL_0329 (RQ DATE, ph VARCHAR(10), lx NVARCHAR(50), nmb DECIMAL(12,2), dtmb DECIMAL(12,2),
  wcl DECIMAL(8,2), ndtwcl DECIMAL(8,2), yjwc DECIMAL(12,2), sshj DECIMAL(12,2), yjcy DECIMAL(12,2));
INSERT INTO PRO_APP_ZB_NMBGL_0329 (RQ, ph, lx, nmb, dtmb, wcl, ndtwcl, yjwc, sshj, yjcy) VALUES
 ('2024-06-10', '1', '东南大区', 1200, 500, 98, 104, 48, 520, 48),
 ('2024-06-10', '2', '华北大区', 600, 250, 92, 100, 0, 250, 0),
 ('2024-06-10', '3', '西北大区', 800, 300, 90, 85, -120, 255, -120),
 ('2024-06-09', '1', '东南大区', 1200, 495, 97, 101, 12, 500, 12);

-- == PRO_APP_ZB_MDPH: 门店排行 of one group (HQNMbgl2Activity: exec [PRO_APP_ZB_MDPH] date,name,1|2 for 店龄, or
--    date,'and region|jglx|jgsq=''X'''; Gson HQNMbgl2Unit: ph, region, jgsq 商圈, jglx 级别, hwmc, nmb, wcl, yjcy) ==
CREATE TABLE PRO_APP_ZB_MDPH (RQ DATE, ph VARCHAR(10), region NVARCHAR(50), jgsq NVARCHAR(20), jglx NVARCHAR(20),
  hwmc NVARCHAR(50), nmb DECIMAL(12,2), wcl DECIMAL(8,2), yjcy DECIMAL(12,2));
INSERT INTO PRO_APP_ZB_MDPH (RQ, ph, region, jgsq, jglx, hwmc, nmb, wcl, yjcy) VALUES
 ('2024-06-10', '1', '华东区', '商业区', 'A类', '上海一店', 300, 107, 20),
 ('2024-06-10', '2', '华南区', '商业区', 'A类', '广州二店', 260, 100, 5),
 ('2024-06-10', '3', '华南区', '社区', 'B类', '广州一店', 240, 95, -8),
 ('2024-06-10', '4', '华东区', '社区', 'C类', '杭州店', 150, 80, -100);

-- == PRO_APP_ZB_MDPHml: the same ranking by gross margin (HQNMbgl2Activity, style 2; fields as PRO_APP_ZB_MDPH) ==
CREATE TABLE PRO_APP_ZB_MDPHml (RQ DATE, ph VARCHAR(10), region NVARCHAR(50), jgsq NVARCHAR(20), jglx NVARCHAR(20),
  hwmc NVARCHAR(50), nmb DECIMAL(12,2), wcl DECIMAL(8,2), yjcy DECIMAL(12,2));
INSERT INTO PRO_APP_ZB_MDPHml (RQ, ph, region, jgsq, jglx, hwmc, nmb, wcl, yjcy) VALUES
 ('2024-06-10', '1', '华东区', '商业区', 'A类', '上海一店', 90, 103, 3),
 ('2024-06-10', '2', '华南区', '商业区', 'A类', '广州二店', 78, 96, -3);

-- == PRO_APP_ZB_nmbgl2: 两年以上门店 (HQNMbglAge1Activity index 0 with Gson HQNMbgl1Unit: ph, lx, nmb, wcl, ndtwcl,
--    sshj, yjcy; HQNMbglAge2Activity with Gson HQNMbgl2Unit: ph, region, jgsq, jglx, hwmc, nmb, wcl, yjcy) ==
CREATE TABLE PRO_APP_ZB_nmbgl2 (RQ DATE, ph VARCHAR(10), lx NVARCHAR(50), region NVARCHAR(50), jgsq NVARCHAR(20),
  jglx NVARCHAR(20), hwmc NVARCHAR(50), nmb DECIMAL(12,2), dtmb DECIMAL(12,2), wcl DECIMAL(8,2), ndtwcl DECIMAL(8,2),
  yjwc DECIMAL(12,2), sshj DECIMAL(12,2), yjcy DECIMAL(12,2));
INSERT INTO PRO_APP_ZB_nmbgl2 (RQ, ph, lx, region, jgsq, jglx, hwmc, nmb, dtmb, wcl, ndtwcl, yjwc, sshj, yjcy) VALUES
 ('2024-06-10', '1', '华东区', '华东区', '商业区', 'A类', '上海一店', 300, 125, 105, 104, 12, 130, 12),
 ('2024-06-10', '2', '华南区', '华南区', '社区', 'B类', '广州一店', 240, 100, 92, 95, -12, 95, -12);

-- == PRO_APP_ZB_nmbgl1: 1-2年门店 (HQNMbglAge1Activity index 1 / HQNMbglAge2Activity; fields as PRO_APP_ZB_nmbgl2) ==
CREATE TABLE PRO_APP_ZB_nmbgl1 (RQ DATE, ph VARCHAR(10), lx NVARCHAR(50), region NVARCHAR(50), jgsq NVARCHAR(20),
  jglx NVARCHAR(20), hwmc NVARCHAR(50), nmb DECIMAL(12,2), dtmb DECIMAL(12,2), wcl DECIMAL(8,2), ndtwcl DECIMAL(8,2),
  yjwc DECIMAL(12,2), sshj DECIMAL(12,2), yjcy DECIMAL(12,2));
INSERT INTO PRO_APP_ZB_nmbgl1 (RQ, ph, lx, region, jgsq, jglx, hwmc, nmb, dtmb, wcl, ndtwcl, yjwc, sshj, yjcy) VALUES
 ('2024-06-10', '1', '华南区', '华南区', '商业区', 'A类', '广州二店', 260, 108, 101, 102, 5, 110, 5),
 ('2024-06-10', '2', '华东区', '华东区', '社区', 'B类', '上海二店', 200, 83, 88, 84, -150, 70, -150);

-- == PRO_APP_ZB_nmbgl0: 1年内新店 by month (HQNMbglAge3Activity; Gson HQNMbglAge3Unit: yf, dymd 当月新店, ykmd 已开门店,
--    mbje, sshj, mbml, zml (integers), jewcl, mlwcl (%)) ==
CREATE TABLE PRO_APP_ZB_nmbgl0 (RQ DATE, yf VARCHAR(10), dymd INT, ykmd INT, mbje INT, sshj INT, jewcl DECIMAL(8,2),
  mbml INT, zml INT, mlwcl DECIMAL(8,2));
INSERT INTO PRO_APP_ZB_nmbgl0 (RQ, yf, dymd, ykmd, mbje, sshj, jewcl, mbml, zml, mlwcl) VALUES
 ('2024-06-10', '2024-04', 2, 1, 60, 54, 90, 15, 13, 86.5),
 ('2024-06-10', '2024-05', 1, 3, 80, 84, 105, 20, 22, 110),
 ('2024-06-10', '2024-06', 1, 4, 30, 21, 70, 8, 5, 62.5);

-- == pro_app_zb_ph: 综合排行 of 大区/片区/门店 (HQZhphActivity: exec [pro_app_zb_ph] date, Cx_lx, 1-5, level, qy;
--    ph, hw (name, looked up in BI_user), syrj 上月日均, hwid (stores, for Mbgl_dyfx), wcl (ratio), bqsshj, hb 环比 %) ==
CREATE TABLE pro_app_zb_ph (RQ DATE, ph VARCHAR(10), hw NVARCHAR(50), hwid VARCHAR(200), wcl DECIMAL(8,4),
  bqsshj DECIMAL(12,2), syrj DECIMAL(12,2), hb DECIMAL(8,2));
INSERT INTO pro_app_zb_ph (RQ, ph, hw, hwid, wcl, bqsshj, syrj, hb) VALUES
 ('2024-06-10', '1', '东南大区', '101,102,103,201,202,203', 1.05, 52000, 49000, 6.1),
 ('2024-06-10', '2', '华北大区', '', 0.95, 25000, 26000, -3.8),
 ('2024-06-10', '3', '西北大区', '', 0.85, 25500, 24000, 6.25);
-- ===================== 目标管理: 商品任务、排行、营运指标 =====================

-- == PRO_APP_SPRW: 商品金额任务, one row per task of the store on the day (Mbgl_sprw:
--    exec PRO_APP_SPRW '{rq}','and hwid in ({ids})','{uid}','{mac}'; uid/mac not filtered) ==
-- 金额为元; PJSLJE 日均目标 = SLJE / 任务天数, SSJEDR 当日实收, WCLDR = SSJEDR*100/PJSLJE (整数),
-- SLJE 任务目标, SSJERW 任务期内累计实收, WCLRW = SSJERW*100/SLJE (整数); SPID 任务编号 (Mbgl_jerw 的 spid);
-- RWSJ_KS/RWSJ_JS 任务起止 (yyyy-MM-dd). 上海一店 3 个任务 (= APP_MANAGE_MX.SPRWXM), 广州一店 2 个; 区域只看到这两店的任务.
CREATE TABLE PRO_APP_SPRW (RQ DATE, HWID INT, SPRWMC NVARCHAR(50), PJSLJE INT, SSJEDR INT, WCLDR INT, SLJE INT,
  SSJERW INT, WCLRW INT, SPID VARCHAR(20), RWSJ_KS VARCHAR(10), RWSJ_JS VARCHAR(10));
INSERT INTO PRO_APP_SPRW (RQ, HWID, SPRWMC, PJSLJE, SSJEDR, WCLDR, SLJE, SSJERW, WCLRW, SPID, RWSJ_KS, RWSJ_JS) VALUES
 ('2024-06-10', 101, '维生素C片金额任务', 300, 360, 120, 9000, 3300, 37, 'JE001', '2024-06-01', '2024-06-30'),
 ('2024-06-10', 101, '感冒灵颗粒金额任务', 300, 240, 80, 4500, 4650, 103, 'JE002', '2024-06-01', '2024-06-15'),
 ('2024-06-10', 101, '医用口罩金额任务', 100, 105, 105, 2200, 2310, 105, 'JE003', '2024-05-20', '2024-06-10'),
 ('2024-06-09', 101, '维生素C片金额任务', 300, 270, 90, 9000, 2940, 33, 'JE001', '2024-06-01', '2024-06-30'),
 ('2024-06-09', 101, '感冒灵颗粒金额任务', 300, 330, 110, 4500, 4410, 98, 'JE002', '2024-06-01', '2024-06-15'),
 ('2024-06-10', 201, '维生素C片金额任务', 400, 300, 75, 12000, 3600, 30, 'JE001', '2024-06-01', '2024-06-30'),
 ('2024-06-10', 201, '医用口罩金额任务', 150, 180, 120, 3300, 3450, 105, 'JE003', '2024-05-20', '2024-06-10');

-- == PRO_APP_JERW: 金额任务的商品 (Mbgl_jerw: exec PRO_APP_JERW '{rq}','{rq2}',' AND CJRWM.HWID IN ({ids})','{spid}';
--    spid = the task's SPID, not filtered by the stand-in) ==
-- sl 数量, je 金额 (元), bdph 本店内排名, pqph 片区内排名; spid 商品 id (Mbgl_dyxs 的 spid).
CREATE TABLE PRO_APP_JERW (RQ DATE, HWID INT, spbh VARCHAR(20), spmc NVARCHAR(50), gg NVARCHAR(30), cj NVARCHAR(30),
  sl INT, je INT, spid VARCHAR(20), bdph INT, pqph INT);
INSERT INTO PRO_APP_JERW (RQ, HWID, spbh, spmc, gg, cj, sl, je, spid, bdph, pqph) VALUES
 ('2024-06-10', 101, 'SP004', '医用口罩', '10只/包', '稳健医疗', 21, 105, '10004', 4, 2),
 ('2024-06-10', 101, 'SP002', '感冒灵颗粒', '10g*9袋', '华润三九', 16, 240, '10002', 2, 1),
 ('2024-06-10', 101, 'SP003', '板蓝根颗粒', '10g*20袋', '白云山', 12, 180, '10003', 3, 3),
 ('2024-06-10', 101, 'SP001', '维生素C片', '100片/瓶', '养生堂', 12, 360, '10001', 1, 1),
 ('2024-06-10', 201, 'SP001', '维生素C片', '100片/瓶', '养生堂', 10, 300, '10001', 1, 2);

-- == PRO_APP_SLRW: 数量任务的商品 (Mbgl_slrw: exec PRO_APP_SLRW '{rq}','{rq2}',' AND HWZL.HWID IN ({ids})') ==
-- spfl 中分类, ljxl 任务期内累计销量, bqxl 本期 (所选日期) 销量, mb 目标数量, wcl = ljxl*100/mb (百分数);
-- cjrwmc 任务名, rwsj_ks/rwsj_js 任务起止; bs '0' 的行底色标出 (本期没有销量); bs1 置顶记录用的行键.
-- 上海一店 5 个商品, 2 个已完成 (= APP_MANAGE_MX.SLRWXM / SLRWXMWC).
CREATE TABLE PRO_APP_SLRW (RQ DATE, HWID INT, spbh VARCHAR(20), spfl NVARCHAR(20), spid VARCHAR(20), spmc NVARCHAR(50),
  gg NVARCHAR(30), cj NVARCHAR(30), ljxl INT, bqxl INT, mb INT, rwsj_ks VARCHAR(10), rwsj_js VARCHAR(10),
  cjrwmc NVARCHAR(50), bs VARCHAR(5), bs1 VARCHAR(30), wcl DECIMAL(10,2));
INSERT INTO PRO_APP_SLRW (RQ, HWID, spbh, spfl, spid, spmc, gg, cj, ljxl, bqxl, mb, rwsj_ks, rwsj_js, cjrwmc, bs, bs1, wcl) VALUES
 ('2024-06-10', 101, 'SP001', '维生素类', '10001', '维生素C片', '100片/瓶', '养生堂', 120, 6, 100, '2024-06-01', '2024-06-30', '六月维生素推广', '1', 'SL01-10001', 120),
 ('2024-06-10', 101, 'SP002', '感冒用药', '10002', '感冒灵颗粒', '10g*9袋', '华润三九', 45, 3, 60, '2024-06-01', '2024-06-15', '夏季感冒用药', '1', 'SL02-10002', 75),
 ('2024-06-10', 101, 'SP003', '清热解毒', '10003', '板蓝根颗粒', '10g*20袋', '白云山', 30, 2, 30, '2024-06-01', '2024-06-15', '夏季感冒用药', '1', 'SL02-10003', 100),
 ('2024-06-10', 101, 'SP004', '医疗器械', '10004', '医用口罩', '10只/包', '稳健医疗', 32, 0, 80, '2024-05-20', '2024-06-20', '口罩备货', '0', 'SL03-10004', 40),
 ('2024-06-10', 101, 'SP005', '维生素类', '10005', '钙片', '60片/瓶', '汤臣倍健', 18, 1, 40, '2024-06-01', '2024-06-30', '六月维生素推广', '1', 'SL01-10005', 45),
 ('2024-06-10', 201, 'SP001', '维生素类', '10001', '维生素C片', '100片/瓶', '养生堂', 150, 8, 120, '2024-06-01', '2024-06-30', '六月维生素推广', '1', 'SL01-10001', 125);

-- == PRO_APP_HYPH: 完成率排行, the stores of the region ranked by completion (mbgl_jyph:
--    exec PRO_APP_HYPH '{rq}',' AND HWID IN ({ids})','{lx}'; lx 0 日 / 1 近7日 / 2 月, not filtered) ==
-- HWID = the store the ranking is asked for (the argument), HWMC = the ranked store of its region; rows in rank order.
-- DTWCL = 当日 SSHJ*100/XSMB of APP_MANAGE_MX (百分数), BQPX 本期名次, PXC = 前一日名次 - BQPX; JGLX 门店类型.
CREATE TABLE PRO_APP_HYPH (RQ DATE, HWID INT, JGLX NVARCHAR(20), PXC VARCHAR(5), BQPX VARCHAR(5), HWMC NVARCHAR(50), DTWCL DECIMAL(10,2));
INSERT INTO PRO_APP_HYPH (RQ, HWID, JGLX, PXC, BQPX, HWMC, DTWCL) VALUES
 ('2024-06-10', 101, '社区店', '2', '1', '杭州店', 110),
 ('2024-06-10', 101, '社区店', '-1', '2', '上海一店', 95),
 ('2024-06-10', 101, '商圈店', '-1', '3', '上海二店', 75),
 ('2024-06-10', 102, '社区店', '2', '1', '杭州店', 110),
 ('2024-06-10', 102, '社区店', '-1', '2', '上海一店', 95),
 ('2024-06-10', 102, '商圈店', '-1', '3', '上海二店', 75),
 ('2024-06-10', 103, '社区店', '2', '1', '杭州店', 110),
 ('2024-06-10', 103, '社区店', '-1', '2', '上海一店', 95),
 ('2024-06-10', 103, '商圈店', '-1', '3', '上海二店', 75),
 ('2024-06-10', 201, '社区店', '1', '1', '广州二店', 125),
 ('2024-06-10', 201, '社区店', '1', '2', '深圳店', 105),
 ('2024-06-10', 201, '商圈店', '-2', '3', '广州一店', 90),
 ('2024-06-10', 202, '社区店', '1', '1', '广州二店', 125),
 ('2024-06-10', 202, '社区店', '1', '2', '深圳店', 105),
 ('2024-06-10', 202, '商圈店', '-2', '3', '广州一店', 90),
 ('2024-06-10', 203, '社区店', '1', '1', '广州二店', 125),
 ('2024-06-10', 203, '社区店', '1', '2', '深圳店', 105),
 ('2024-06-10', 203, '商圈店', '-2', '3', '广州一店', 90);

-- == pro_app_yyzbfx1: 营运指标, one object per store (firstData; Mbgl_xsrw:
--    exec [pro_app_yyzbfx1]'{rq}','','','', 'and hwid in ({ids})','{lx}'; Mbgl_yyzbfx: exec [pro_app_yyzbfx1]'{本期起}',
--    '{本期止}','{对比期起}','{对比期止}', 'and hwid in ({ids})'; no RQ column: the stand-in answers the same figures for
--    every period; a region gets its first store's row) ==
-- From APP_MANAGE_MX: 本期 2024-06-04..10, 上期 2024-05-28..06-03, daily averages of the store: bq/sq sshj 销售,
-- cs 来客数, kdj 客单价 (sshj/cs), mll 毛利率 % (ML*100/SSHJ); md*hb 门店环比 %, pq*hb 片区 (区域各店合计) 环比 %;
-- MBGL_XSDJ_* 片区每店每日平均: 7RJ = 本期, FMONTH = 2024-06-01..10; sqsshj is text ('' = 上期没有数据).
CREATE TABLE pro_app_yyzbfx1 (HWID INT, Result INT, bqsshj DECIMAL(10,2), sqsshj VARCHAR(20), bqcs DECIMAL(10,2),
  sqcs DECIMAL(10,2), bqkdj DECIMAL(10,2), sqkdj DECIMAL(10,2), bqmll DECIMAL(10,2), sqmll DECIMAL(10,2),
  mdjehb DECIMAL(10,2), pqjehb DECIMAL(10,2), mdcshb DECIMAL(10,2), pqcshb DECIMAL(10,2),
  mdkdjhb DECIMAL(10,2), pqkdjhb DECIMAL(10,2), mdmllhb DECIMAL(10,2), pqmllhb DECIMAL(10,2),
  MBGL_XSDJ_FMONTHRJPQXS DECIMAL(10,2), MBGL_XSDJ_7RJPQCS DECIMAL(10,2), MBGL_XSDJ_FMONTHRJPQCS DECIMAL(10,2),
  MBGL_XSDJ_7RJPQKDJ DECIMAL(10,2), MBGL_XSDJ_FMONTHRJPQKDJ DECIMAL(10,2), MBGL_XSDJ_7RJPQMLL DECIMAL(10,2),
  MBGL_XSDJ_FMONTHPQMLL DECIMAL(10,2));
INSERT INTO pro_app_yyzbfx1 VALUES
 (101, 1, 19714.29, '20857.14', 328.14, 347.29, 60.08, 60.06, 22, 22, -5.48, -1.26, -5.51, -1.66, 0.03, 0.4, 0, 0.21, 17633.33, 271.57, 273.63, 64.49, 64.44, 22.93, 22.92),
 (102, 1, 16971.43, '18000', 260.57, 276.43, 65.13, 65.12, 23, 23, -5.71, -1.26, -5.74, -1.66, 0.02, 0.4, 0, 0.21, 17633.33, 271.57, 273.63, 64.49, 64.44, 22.93, 22.92),
 (103, 1, 15857.14, '14357.14', 226, 204.71, 70.16, 70.13, 24, 24, 10.45, -1.26, 10.4, -1.66, 0.05, 0.4, 0, 0.21, 17633.33, 271.57, 273.63, 64.49, 64.44, 22.93, 22.92),
 (201, 1, 25357.14, '24821.43', 337.86, 330.57, 75.05, 75.09, 25, 25, 2.16, -0.6, 2.2, -0.57, -0.04, -0.03, 0, -0.02, 21045, 264.57, 265.5, 79.18, 79.27, 25.85, 25.87),
 (202, 1, 21371.43, '22628.57', 266.71, 282.57, 80.13, 80.08, 26, 26, -5.56, -0.6, -5.61, -0.57, 0.06, -0.03, 0, -0.02, 21045, 264.57, 265.5, 79.18, 79.27, 25.85, 25.87),
 (203, 1, 16114.29, '15771.43', 189.14, 185.14, 85.2, 85.19, 27, 27, 2.17, -0.6, 2.16, -0.57, 0.01, -0.03, 0, -0.02, 21045, 264.57, 265.5, 79.18, 79.27, 25.85, 25.87);

-- == PRO_APP_YYZBFX: 近7日走势, the week up to the day (Mbgl_yyzbfx: exec PRO_APP_YYZBFX '{本期止}',' AND HWID IN ({ids})';
--    rows handed to chartyyzbfx.html's callback; at most 7 rows; no RQ/HWID column: the stand-in answers these seven
--    days of 上海一店 (APP_MANAGE_MX 2024-06-04..10) for every org and day) ==
-- MBGL_XSRW_SSHJ 实收, MBGL_XSRW_XSMB 目标, MBGL_XSDJ_CS 来客数, MBGL_XSDJ_KDJ 客单价, mll 毛利率 %; label = hs + xqj.
CREATE TABLE PRO_APP_YYZBFX (MBGL_XSRW_SSHJ INT, MBGL_XSRW_XSMB INT, MBGL_XSDJ_CS INT, MBGL_XSDJ_KDJ DECIMAL(10,2),
  mll DECIMAL(10,2), xqj NVARCHAR(5), hs VARCHAR(10));
INSERT INTO PRO_APP_YYZBFX (MBGL_XSRW_SSHJ, MBGL_XSRW_XSMB, MBGL_XSDJ_CS, MBGL_XSDJ_KDJ, mll, xqj, hs) VALUES
 (22000, 20000, 366, 60.11, 22, '周二', '6/4'),
 (16000, 20000, 266, 60.15, 22, '周三', '6/5'),
 (21000, 20000, 350, 60, 22, '周四', '6/6'),
 (15000, 20000, 250, 60, 22, '周五', '6/7'),
 (20000, 20000, 333, 60.06, 22, '周六', '6/8'),
 (25000, 20000, 416, 60.1, 22, '周日', '6/9'),
 (19000, 20000, 316, 60.13, 22, '周一', '6/10');
-- == PRO_APP_BC: 班次设置 (Mbgl_dyfx: exec PRO_APP_BC, firstData; Result 1 = 有设置, BS = 启用的班次 1 早班 2 中班 3 晚班,
--    each counted wherever it stands; here 早班 and 晚班, as in PRO_APP_BCFX) ==
CREATE TABLE PRO_APP_BC (Result INT, BS VARCHAR(20));
INSERT INTO PRO_APP_BC (Result, BS) VALUES (1, ',1,3');

-- == PRO_APP_DYFX: 店员分析, salespeople of the stores ranked by sales (Mbgl_dyfx: exec PRO_APP_DYFX '{rq}',
--    ' AND MXHWID IN (ids)','{lx}','{班次 label}'; lx and the shift are not filtered by the stand-in; pxc = rank change,
--    kdj = bqssje/cs, mll = zml/bqssje %, sq* = the previous period's values) ==
CREATE TABLE PRO_APP_DYFX (RQ DATE, HWID INT, pxc INT, bqpx INT, xsy NVARCHAR(20), bqssje INT, cs INT, zml INT,
  kdj DECIMAL(10,2), mll DECIMAL(10,2), sqmll DECIMAL(10,2), sqkdj DECIMAL(10,2));
INSERT INTO PRO_APP_DYFX (RQ, HWID, pxc, bqpx, xsy, bqssje, cs, zml, kdj, mll, sqmll, sqkdj) VALUES
 ('2024-06-10', 101, 1, 1, '张敏', 3600, 60, 1080, 60.00, 30.00, 28.50, 55.00),
 ('2024-06-10', 101, -1, 2, '李娜', 2800, 56, 784, 50.00, 28.00, 29.00, 52.00),
 ('2024-06-10', 101, 0, 3, '王芳', 2100, 35, 693, 60.00, 33.00, 31.00, 61.50),
 ('2024-06-10', 101, 2, 4, '刘洋', 1500, 30, 375, 50.00, 25.00, 26.00, 48.00),
 ('2024-06-10', 102, 0, 1, '王强', 3000, 50, 900, 60.00, 30.00, 30.00, 58.00),
 ('2024-06-10', 201, 1, 1, '陈静', 2500, 50, 700, 50.00, 28.00, 27.00, 49.00),
 ('2024-06-09', 101, 0, 1, '张敏', 3300, 55, 990, 60.00, 30.00, 28.00, 54.00);

-- == PRO_APP_DYFX_0329: 店员分析明细, one salesperson's categories this period against the comparison period
--    (Mbgl_dyfx2: exec [PRO_APP_DYFX_0329] d1,d2,d3,d4,' AND MXHWID IN (ids)','{xsy}'; Gson dyfx2flUnit; no RQ column, so
--    the four dates do not filter; xsy is not filtered: the rows are 张敏's of 101, 王强's of 102;
--    zb = category, syrj/byrj = daily sales of the comparison/current period, hb = (byrj-syrj)/syrj %, mdhb = the store's) ==
CREATE TABLE PRO_APP_DYFX_0329 (HWID INT, xsy NVARCHAR(20), zb NVARCHAR(20), syrj VARCHAR(20), byrj VARCHAR(20),
  hb DECIMAL(10,2), mdhb VARCHAR(20));
INSERT INTO PRO_APP_DYFX_0329 (HWID, xsy, zb, syrj, byrj, hb, mdhb) VALUES
 (101, '张敏', '感冒用药', '820.50', '1010.00', 23.10, '15.20'),
 (101, '张敏', '维生素', '640.00', '590.40', -7.75, '-3.10'),
 (101, '张敏', '医疗器械', '300.00', '360.00', 20.00, '8.60'),
 (102, '王强', '感冒用药', '700.00', '770.00', 10.00, '6.00');

-- == PRO_APP_BCFX: 班次分析, target and results per shift (Mbgl_bcfx: exec PRO_APP_BCFX '{rq}','',' AND (HWID IN (ids)) ','';
--    BC 总计/早班/中班/晚班, one row each; WCZBJE = YWCJE/Target_Money; CSSYJZ/KDJSYJZ/MLLSYJZ = last month's average,
--    CECS/CEKDJ/CEMLL = the difference, never empty, '-' = below (red); 101 uses 早班 and 晚班, as PRO_APP_BC says) ==
CREATE TABLE PRO_APP_BCFX (RQ DATE, HWID INT, BC NVARCHAR(10), Target_Money VARCHAR(20), YWCJE VARCHAR(20),
  WCZBJE DECIMAL(10,4), CS VARCHAR(20), CSSYJZ VARCHAR(20), CECS VARCHAR(20), KDJ VARCHAR(20), KDJSYJZ VARCHAR(20),
  CEKDJ VARCHAR(20), MLL VARCHAR(20), MLLSYJZ VARCHAR(20), CEMLL VARCHAR(20));
INSERT INTO PRO_APP_BCFX (RQ, HWID, BC, Target_Money, YWCJE, WCZBJE, CS, CSSYJZ, CECS, KDJ, KDJSYJZ, CEKDJ, MLL, MLLSYJZ, CEMLL) VALUES
 ('2024-06-10', 101, '总计', '30000', '27000', 0.9, '320', '300', '20', '84.38', '86.30', '-1.92', '30.5', '29.0', '1.5'),
 ('2024-06-10', 101, '早班', '12000', '12600', 1.05, '140', '130', '10', '90.00', '88.00', '2.00', '31.0', '31.5', '-0.5'),
 ('2024-06-10', 101, '晚班', '18000', '14400', 0.8, '180', '170', '10', '80.00', '85.00', '-5.00', '30.1', '27.5', '2.6'),
 ('2024-06-10', 102, '总计', '25000', '26000', 1.04, '300', '310', '-10', '86.67', '80.00', '6.67', '29.0', '30.0', '-1.0');

-- == PRO_APP_Xsdj: 销售单据, the sales slips of a salesperson or of a member holding one product (MbglDyfxXsdjActivity:
--    exec PRO_APP_Xsdj '{d1}','{d2}','and xsy=''X''' | 'and mxhyid=''X''','AND MXHWID IN (ids)','{spid}'; the xsy/mxhyid
--    filter and spid are not applied by the stand-in; rq filters the dates; one slip a day, so that
--    PRO_APP_XSDJMX (filtered by the slip's date) answers each slip's own lines: sl/je/ml are the sums of those lines) ==
CREATE TABLE PRO_APP_Xsdj (rq VARCHAR(10), sj VARCHAR(8), HWID INT, xsy NVARCHAR(20), mxhyid VARCHAR(20), spid VARCHAR(20),
  dh VARCHAR(30), sl INT, je INT, ml INT);
INSERT INTO PRO_APP_Xsdj (rq, sj, HWID, xsy, mxhyid, spid, dh, sl, je, ml) VALUES
 ('2024-06-10', '10:15:32', 101, '张敏', 'H0001', '10001', 'XS20240610001', 6, 110, 32),
 ('2024-06-09', '16:40:05', 101, '张敏', 'H0002', '10001', 'XS20240609001', 2, 60, 18),
 ('2024-06-08', '09:05:47', 101, '李娜', 'H0001', '10001', 'XS20240608001', 4, 130, 40);

-- == PRO_APP_XSDJMX, more lines: the lines of the other slips of PRO_APP_Xsdj, each slip on its own date (MbglDyfxDjmxActivity) ==
INSERT INTO PRO_APP_XSDJMX (RQ, HWID, dh, xh, spbh, spmc, dj, sl, ssje, ml) VALUES
 ('2024-06-09', 101, 'XS20240609001', 1, 'SP001', '维生素C片', 30.0, 2, 60.0, 18.0),
 ('2024-06-08', 101, 'XS20240608001', 1, 'SP001', '维生素C片', 30.0, 2, 60.0, 18.0),
 ('2024-06-08', 101, 'XS20240608001', 2, 'SP003', '板蓝根颗粒', 35.0, 2, 70.0, 22.0);
