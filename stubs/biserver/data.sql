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
-- 华东区 101,102,103; 华南区 201,202,203; 2024-05-27 .. 2024-06-10.
-- SSHJ 实收, XSMB 日销售目标, XSYMB 月销售目标, CS 来客数, ML 毛利额; SLRW*/SPRW* 数量/金额任务项目数、完成数、动态完成数;
-- DHSKU 断货SKU, DHSS 断货损失, KCJE 库存金额, ZZTS 周转天数, XPSKU 新品SKU, XPWDXSKU 新品未动销SKU, XHY 新会员.
CREATE TABLE APP_MANAGE_MX (RQ DATE NOT NULL, HWID INT NOT NULL, REGION VARCHAR(20) NOT NULL,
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

-- == PRO_APP_BC: 班次设置 (Mbgl_dyfx: exec PRO_APP_BC, firstData; Result 1 = 有设置, BS = 启用的班次 1 早班 2 中班 3 晚班,
--    each counted only where it stands after the first character; here 早班 and 晚班, as in PRO_APP_BCFX) ==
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
