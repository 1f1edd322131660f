#!/usr/bin/env python3
"""Stand-in for the app's backend server (the .../ActivityWebServise.asmx/NAME calls), the picture
files it serves under /upload/, the WeChat sign-in service (/sns/oauth2/access_token, /sns/userinfo)
and the SMS gateway (each code text is appended to a file and printed).

One process: HTTP and HTTPS (two threads), any Host header. Data lives in memory while it runs and is
seeded at start from seed.json beside this file. Python 3.11 standard library only.

Settings (environment): BACKEND_HTTP_PORT (80), BACKEND_HTTPS_PORT (443; 0 turns HTTPS off),
BACKEND_CERT / BACKEND_KEY (PEM files; also --cert / --key; without them no HTTPS), BACKEND_BIND
(0.0.0.0), BACKEND_SEED (seed.json), BACKEND_RUN_DIR (./run), BACKEND_UPLOAD_DIR (<run>/upload),
SMS_FILE (<run>/sms.txt), BACKEND_VERSION ("1.0"), BACKEND_VERSION_CONTENTS, BACKEND_VERSION_DOWNLINK.

WeChat stand-in: the openid is derived from the sign-in code (same code, same WeChat user); any
non-empty code is accepted.
"""
import argparse, hashlib, json, math, mimetypes, os, posixpath, random, re, secrets, ssl, struct
import sys, threading, time, uuid, zlib
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
RUN_DIR = os.environ.get("BACKEND_RUN_DIR", os.path.join(HERE, "run"))
UPLOAD_DIR = os.environ.get("BACKEND_UPLOAD_DIR", os.path.join(RUN_DIR, "upload"))
SMS_FILE = os.environ.get("SMS_FILE", os.path.join(RUN_DIR, "sms.txt"))
SEED_FILE = os.environ.get("BACKEND_SEED", os.path.join(HERE, "seed.json"))
VERSION = {"version": os.environ.get("BACKEND_VERSION", "1.0"),
           "contents": os.environ.get("BACKEND_VERSION_CONTENTS", "1.修复了一些问题\n2.优化了使用体验"),
           "downlink": os.environ.get("BACKEND_VERSION_DOWNLINK", "http://www.app.example/upload/app.apk")}
FMT = "%Y-%m-%d %H:%M:%S"
CHANNEL = "c36b0708-e47b-72d1-be9f-6a27d0d49b97"
LOCK = threading.Lock()

# ---------------------------------------------------------------- data kept while running
CITIES, DIST, CATS = [], {}, {}          # cities (with districts), district code -> district, category id -> title
USERS, TOKENS, ARTS = {}, {}, {}         # user id -> user, token -> user id, activity id -> activity
COMMENTS, FOLLOWS, FEEDBACK = [], [], []  # FOLLOWS: [user id, activity id] in the order followed
CODES, WX_TOKENS = {}, {}                # phone -> last code sent, WeChat access token -> openid


class ApiError(Exception):
    """Answered as result.code 400 with the message as detail."""


def now():
    return time.strftime(FMT)


def stamp(s):
    try:
        return datetime.strptime(s, FMT).timestamp()
    except (TypeError, ValueError):
        return 0.0


def pw_hash(salt, pw):
    return hashlib.sha256((salt + pw).encode()).hexdigest()


def set_password(u, pw):
    u["salt"] = secrets.token_hex(4)
    u["pwhash"] = pw_hash(u["salt"], pw)


def png(path):
    """A small plain PNG whose colour follows the path: stands in for a seed picture."""
    w, h = 90, 56
    rgb = hashlib.md5(path.encode()).digest()[:3]
    raw = b"".join(b"\x00" + rgb * w for _ in range(h))
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def upload_file(rel):
    """File behind a /upload/... path, or None when the path leaves the folder."""
    p = posixpath.normpath("/" + rel.lstrip("/"))
    if not p.startswith("/upload/"):
        return None
    return os.path.join(UPLOAD_DIR, *p[len("/upload/"):].split("/"))


def load_seed():
    seed = json.load(open(SEED_FILE, encoding="utf-8"))
    for c in seed["cities"]:
        CITIES.append(c)
        for d in c["districts"]:
            DIST[d["code"]] = dict(d, parent=c["code"], city=c)
    for c in seed["categories"]:
        CATS[c["id"]] = c["title"]
    for u in seed["users"]:
        u = dict(u, openid="", unionid="")
        set_password(u, u.pop("password"))
        USERS[u["Id"]] = u
    for a in seed["activities"]:
        a = dict(a)
        a["pics"] = [new_pic(a["Id"], p, i + 1, a["add_time"]) for i, p in enumerate(a["pics"])]
        a.setdefault("sort_id", 99)
        a.setdefault("update_time", a["add_time"])
        a.setdefault("lon", DIST[a["areacode"]]["lon"])
        a.setdefault("lat", DIST[a["areacode"]]["lat"])
        ARTS[a["Id"]] = a
    for c in seed["comments"]:
        COMMENTS.append(dict(c, Id=str(uuid.uuid4())))
    FOLLOWS.extend([f["user"], f["article"]] for f in seed["follows"])
    # draw the pictures the seed names and no file holds
    paths = []
    def walk(x):
        if isinstance(x, dict):
            [walk(v) for v in x.values()]
        elif isinstance(x, list):
            [walk(v) for v in x]
        elif isinstance(x, str) and x.startswith("/upload/"):
            paths.append(x)
    walk(seed)
    for p in paths:
        f = upload_file(p)
        if f and not os.path.exists(f):
            os.makedirs(os.path.dirname(f), exist_ok=True)
            with open(f, "wb") as out:
                out.write(png(p))


def new_pic(article_id, path, picid, add_time):
    return {"Id": str(uuid.uuid4()), "picid": picid, "article_id": article_id, "path": path, "add_time": add_time}


# ---------------------------------------------------------------- shapes the app reads
class Ctx:
    def __init__(self, base, fields, files):
        self.base, self.f, self.files = base, fields, files

    def get(self, k):
        return (self.f.get(k) or "").strip()

    def url(self, p):
        """Stored pictures keep /upload/... paths; they go out on the scheme and host asked."""
        return self.base + p if p and p.startswith("/") else p


def money(s):
    return ("%.2f" % float(s)).rstrip("0").rstrip(".")


def followers(aid):
    return sum(1 for u, a in FOLLOWS if a == aid)


def art_json(ctx, a, uid=None, detail=False):
    owner = USERS.get(a["manager"], {})
    d = {"Id": a["Id"], "channel_id": CHANNEL, "category_id": a["category"], "call_index": a["category"],
         "catetitle": CATS.get(a["category"], ""), "CollectionCount": str(followers(a["Id"])),
         "iscollections": "1" if [uid, a["Id"]] in FOLLOWS else "0",
         "title": a["title"], "sub_title": a["title"], "link_url": "", "img_url": ctx.url(a["img"]),
         "seo_title": None, "seo_keywords": None, "seo_description": None, "tags": None,
         "zhaiyao": a["zhaiyao"], "content": a["content"], "sort_id": str(a["sort_id"]), "click": str(a["click"]),
         "status": a["status"], "is_msg": 0, "is_top": a.get("is_top", 0), "is_red": a.get("is_red", 0),
         "is_hot": a["is_hot"], "is_slide": a["is_slide"], "is_sys": 0, "user_name": owner.get("nick_name"),
         "add_time": a["add_time"], "update_time": a["update_time"], "sell_price": money(a["price"]),
         "activity_price": money(a["price"]), "shop_phone": a["phone"], "start_time": a["start_time"],
         "end_time": a["start_time"], "lon": a["lon"], "lat": a["lat"], "address": a["address"],
         "areacode": a["areacode"], "manager_id": a["manager"]}
    if detail:  # a list of pictures only in the detail model; the list models hold picList as a String
        d["picList"] = [{"Id": p["Id"], "picid": p["picid"], "article_id": a["Id"], "thumb_path": ctx.url(p["path"]),
                         "original_path": ctx.url(p["path"]), "remark": "", "add_time": p["add_time"]}
                        for p in a["pics"]]
    return d


def manager_json(ctx, u):
    return {"Id": u["Id"], "ManagerAddress": u["address"], "ManagerLon": u["lon"] or "0", "ManagerLat": u["lat"] or "0",
            "ManagerDetail": u["detail"], "ManagerHead": ctx.url(u["avatar"]) or None, "is_lock": "0",
            "add_time": u["reg_time"], "user_name": u["phone"] or u["nick_name"],
            "real_name": u["real_name"] or u["nick_name"], "telephone": u["telephone"] or u["phone"], "email": "",
            "role_id": u["role_type"], "role_type": u["role_type"]}


def user_json(ctx, u):
    return {"Id": u["Id"], "group_id": "1", "user_name": u["phone"] or u["openid"], "mobile": u["phone"],
            "email": "", "avatar": ctx.url(u["avatar"]), "nick_name": u["nick_name"], "sex": u["sex"],
            "birthday": u["birthday"], "telphone": u["phone"], "area": "", "address": u["address"], "qq": "",
            "msn": "", "amount": "0", "point": "0", "exp": "0", "status": 0, "reg_time": u["reg_time"],
            "reg_ip": "", "oauth_openid": u["openid"], "oauth_access_token": "",
            "oauth_name": "weixin" if u["openid"] else "", "add_time": u["reg_time"]}


def comment_json(ctx, c):
    u = USERS.get(c["user"], {})
    return {"avatar": ctx.url(u.get("avatar")) or None, "Id": c["Id"], "channel_id": CHANNEL,
            "article_id": c["article"], "parent_id": "00000000-0000-0000-0000-000000000000", "user_id": c["user"],
            "user_name": u.get("nick_name"), "user_ip": None, "content": c["content"], "is_lock": 0,
            "add_time": c["add_time"], "is_reply": 0, "reply_content": None, "reply_time": None}


def area_json(c, level, parent, short):
    return {"Z_Id": "00000000-0000-0000-0000-%012d" % int(c["code"]), "Z_Code": c["code"], "Z_CityName": c["name"],
            "Z_ParentId": parent, "Z_sCityName": short, "Z_Level": level, "Z_AreaPhone": c.get("areaphone", ""),
            "Z_ZipCode": c.get("zip", ""), "Z_PingYin": c["pinyin"], "Z_Enable": "0"}


# ---------------------------------------------------------------- helpers of the calls
def token_user(ctx, required=True):
    u = USERS.get(TOKENS.get(ctx.get("token")))
    if u is None and required:
        raise ApiError("登录已失效，请重新登录")
    return u


def login(u):
    t = secrets.token_hex(16)
    TOKENS[t] = u["Id"]
    return t


def page(ctx, items):
    try:
        i = max(1, int(ctx.get("pageIndex") or 1))
        n = max(1, int(ctx.get("pageSize") or 10))
    except ValueError:
        raise ApiError("分页参数错误")
    return items[(i - 1) * n:i * n]


def in_city(a, pcode):
    return not pcode or a["areacode"] == pcode or DIST.get(a["areacode"], {}).get("parent") == pcode


def default_order(items):
    return sorted(items, key=lambda a: (-a.get("is_top", 0), a["sort_id"], -stamp(a["add_time"])))


def passed(pcode=""):
    return default_order(a for a in ARTS.values() if a["status"] == 0 and in_city(a, pcode))


def article(ctx, key):
    a = ARTS.get(ctx.get(key))
    if a is None:
        raise ApiError("活动不存在")
    return a


def check_phone(phone):
    if not re.fullmatch(r"1\d{10}", phone):
        raise ApiError("手机号格式不正确")


def by_phone(phone):
    return next((u for u in USERS.values() if u["phone"] == phone), None)


def distance(lon1, lat1, lon2, lat2):
    p1, p2 = math.radians(lat1), math.radians(lat2)
    h = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(math.radians(lon2 - lon1) / 2) ** 2
    return 12742000 * math.asin(math.sqrt(h))


def new_user(**kw):
    u = {"Id": str(uuid.uuid4()), "phone": "", "role_type": "0", "nick_name": "", "real_name": "", "sex": "保密",
         "birthday": "", "avatar": "", "address": "", "lon": "0", "lat": "0", "detail": "", "telephone": "",
         "reg_time": now(), "openid": "", "unionid": "", "salt": "", "pwhash": ""}
    u.update(kw)
    USERS[u["Id"]] = u
    return u


# ---------------------------------------------------------------- the calls
CALLS = {}


def call(fn):
    CALLS[fn.__name__.lower()] = fn
    return fn


@call
def SelectRegion(ctx):
    return {"arealist": [area_json(c, "1", c["parent"], c["short"]) for c in CITIES]}


@call
def GetIndexT(ctx):
    pcode = ctx.get("pcode")
    city = next((c for c in CITIES if c["code"] == pcode), None)
    areas = [area_json(dict(d, areaphone=city["areaphone"], zip=city["zip"]), "2", pcode, d["name"][:-1])
             for d in city["districts"]] if city else []
    items = passed(pcode)
    cats = [{"Id": k, "channel_id": CHANNEL, "title": v, "call_index": k, "parent_id": "0", "class_list": "," + k + ",",
             "class_layer": "1", "sort_id": str(i), "link_url": "", "img_url": "", "content": "", "seo_title": "",
             "seo_keywords": "", "seo_description": ""} for i, (k, v) in enumerate(CATS.items())]
    uid = (token_user(ctx, False) or {}).get("Id")
    return {"arealist": areas, "slideactivity": [art_json(ctx, a, uid) for a in items if a["is_slide"]],
            "ArticleInfoList": [art_json(ctx, a, uid) for a in items[:10]], "categoryList": cats}


@call
def GetIndexArticleListT(ctx):
    uid = (token_user(ctx, False) or {}).get("Id")
    return {"ArticleInfoList": [art_json(ctx, a, uid) for a in page(ctx, passed(ctx.get("pcode")))]}


@call
def GetActivityListT(ctx):
    items = passed(ctx.get("pcode"))
    protype, code, keys, sort = ctx.get("protype"), ctx.get("code"), ctx.get("keys").lower(), ctx.get("sort") or "-1"
    if protype not in ("", "0"):
        items = [a for a in items if a["category"] == protype]
    if code not in ("", "0"):
        items = [a for a in items if a["areacode"] == code]
    if keys:
        items = [a for a in items if keys in a["title"].lower()]
    if sort == "0":
        items.sort(key=lambda a: float(a["price"]), reverse=True)
    elif sort == "1":
        items.sort(key=lambda a: float(a["price"]))
    elif sort == "2":
        try:
            lon, lat = float(ctx.get("lon")), float(ctx.get("lat"))
            items.sort(key=lambda a: distance(lon, lat, float(a["lon"]), float(a["lat"])))
        except ValueError:
            raise ApiError("位置信息不正确")
    elif sort == "3":
        items.sort(key=lambda a: followers(a["Id"]), reverse=True)
    elif sort == "4":
        items.sort(key=lambda a: (a["is_hot"], a["click"]), reverse=True)
    elif sort == "5":
        items.sort(key=lambda a: stamp(a["add_time"]), reverse=True)
    uid = (token_user(ctx, False) or {}).get("Id")
    return {"shopproductList": [art_json(ctx, a, uid) for a in page(ctx, items)]}


@call
def GetActivityInfo(ctx):
    a = article(ctx, "articleid")
    u = token_user(ctx, False)
    uid = u["Id"] if u else None
    if a["status"] != 0 and a["manager"] != uid:
        raise ApiError("活动不存在或未通过审核")
    if a["status"] == 0:
        a["click"] += 1
    owner = USERS[a["manager"]]
    comments = sorted((c for c in COMMENTS if c["article"] == a["Id"]), key=lambda c: stamp(c["add_time"]))
    return {"ManagerInfo": manager_json(ctx, owner), "ArticleInfo": art_json(ctx, a, uid, detail=True),
            "ActivityComment": [comment_json(ctx, c) for c in comments]}


@call
def Addcommentinfo(ctx):
    u = token_user(ctx)
    a = article(ctx, "activityId")
    text = ctx.get("text")
    if not text:
        raise ApiError("评论内容不能为空")
    if len(text) > 100:
        raise ApiError("评论内容不能超过100字")
    c = {"Id": str(uuid.uuid4()), "article": a["Id"], "user": u["Id"], "content": text, "add_time": now()}
    COMMENTS.append(c)
    return {"Activitycomment": comment_json(ctx, c)}, "评论成功"


@call
def CollectionActivity(ctx):
    u = token_user(ctx)
    a = article(ctx, "activityId")
    pair = [u["Id"], a["Id"]]
    if pair in FOLLOWS:
        FOLLOWS.remove(pair)
        return {"state": "0"}, "已取消关注"
    FOLLOWS.append(pair)
    return {"state": "1"}, "关注成功"


@call
def MyGzActivityListGet(ctx):
    u = token_user(ctx)
    items = [ARTS[a] for uid, a in reversed(FOLLOWS) if uid == u["Id"] and a in ARTS]
    return {"ArticleInfoList": [art_json(ctx, a, u["Id"]) for a in page(ctx, items)]}


@call
def MyselfActivityListGet(ctx):
    u = token_user(ctx)
    status = ctx.get("status")
    if status not in ("0", "1", "2"):
        raise ApiError("审核状态参数不正确")
    own = [a for a in ARTS.values() if a["manager"] == u["Id"]]
    count = lambda s: str(sum(1 for a in own if a["status"] == s))
    items = sorted((a for a in own if a["status"] == int(status)), key=lambda a: stamp(a["update_time"]), reverse=True)
    return {"shenhezhongcount": count(1), "passcount": count(0), "nopasscount": count(2),
            "ArticleInfoList": [art_json(ctx, a, u["Id"]) for a in page(ctx, items)]}


def save_upload(name, data):
    ext = os.path.splitext(name)[1].lower()
    ext = ext if ext in (".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp") else ".jpg"
    fname = datetime.now().strftime("%Y%m%d%H%M%S") + uuid.uuid4().hex[:8] + ext
    os.makedirs(UPLOAD_DIR, exist_ok=True)
    with open(os.path.join(UPLOAD_DIR, fname), "wb") as out:
        out.write(data)
    return "/upload/" + fname


@call
def SendActivity(ctx):
    u = token_user(ctx)
    aid = ctx.get("activityid") or "0"
    if aid != "0":
        a = article(ctx, "activityid")
        if a["manager"] != u["Id"]:
            raise ApiError("只能编辑自己发布的活动")
    for key, msg in (("title", "请填写活动主题"), ("date", "请填写活动时间"), ("address", "请填写活动地址"),
                     ("phone", "请填写联系电话")):
        if not ctx.get(key):
            raise ApiError(msg)
    if ctx.get("areacode") not in DIST:
        raise ApiError("请选择活动区域")
    if ctx.get("category") not in CATS:
        raise ApiError("请选择活动类型")
    try:
        price = money(ctx.get("price") or "0")
        if float(price) < 0:
            raise ValueError
    except ValueError:
        raise ApiError("活动价格格式不正确")
    cover = ctx.files.get("CoverImg")
    if aid == "0" and not cover:
        raise ApiError("请上传活动封面")
    t = now()
    if aid == "0":
        a = {"Id": str(uuid.uuid4()), "manager": u["Id"], "is_slide": 0, "is_hot": 0, "click": 0, "sort_id": 99,
             "pics": [], "add_time": t}
        ARTS[a["Id"]] = a
    d = DIST[ctx.get("areacode")]
    a.update(title=ctx.get("title"), zhaiyao=ctx.get("reminder"), content=ctx.get("content"), price=price,
             start_time=ctx.get("date"), address=ctx.get("address"), phone=ctx.get("phone"),
             areacode=d["code"], lon=d["lon"], lat=d["lat"], category=ctx.get("category"), status=1, update_time=t)
    if cover:
        a["img"] = save_upload(cover[0], cover[1])
    drop = set(x.strip() for x in ctx.get("albumsids").split(","))
    a["pics"] = [p for p in a["pics"] if p["Id"] not in drop]
    ups = sorted((k for k in ctx.files if re.fullmatch(r"uploadfile\d+", k)), key=lambda k: int(k[10:]))
    for k in ups:
        picid = max([p["picid"] for p in a["pics"]] + [0]) + 1
        a["pics"].append(new_pic(a["Id"], save_upload(*ctx.files[k]), picid, t))
    return {"Articleid": a["Id"]}, "提交成功，等待审核"


@call
def GetMerchantInfo(ctx):
    m = USERS.get(ctx.get("Merchantid"))
    if m is None:
        raise ApiError("商家不存在")
    items = sorted((a for a in ARTS.values() if a["manager"] == m["Id"] and a["status"] == 0),
                   key=lambda a: stamp(a["add_time"]), reverse=True)
    uid = (token_user(ctx, False) or {}).get("Id")
    return {"ManagerInfo": manager_json(ctx, m), "ArticleList": [art_json(ctx, a, uid) for a in page(ctx, items)]}


@call
def GetMerchantActivityList(ctx):
    return {"ArticleList": GetMerchantInfo(ctx)["ArticleList"]}


@call
def UserLogin(ctx):
    u = by_phone(ctx.get("phone"))
    if u is None:
        raise ApiError("该手机号未注册")
    if pw_hash(u["salt"], ctx.get("password")) != u["pwhash"]:
        raise ApiError("密码错误")
    return {"token": login(u), "userinfo": user_json(ctx, u)}, "登录成功"


@call
def VerificationCode(ctx):
    phone, kind = ctx.get("phone"), ctx.get("type")
    check_phone(phone)
    if kind == "0" and by_phone(phone):
        raise ApiError("该手机号已注册")
    if kind == "1" and not by_phone(phone):
        raise ApiError("该手机号未注册")
    if kind not in ("0", "1"):
        raise ApiError("验证码类型不正确")
    code = "%06d" % random.randint(0, 999999)
    CODES[phone] = code
    os.makedirs(os.path.dirname(os.path.abspath(SMS_FILE)), exist_ok=True)
    with open(SMS_FILE, "a", encoding="utf-8") as out:
        out.write("%s %s\n" % (phone, code))
    print("SMS %s %s" % (phone, code), flush=True)
    return {}, "验证码已发送"


@call
def Contrast(ctx):
    code = CODES.get(ctx.get("phone"))
    if not code or code != ctx.get("Verification"):
        raise ApiError("验证码错误")
    return {}, "验证成功"


@call
def UserRegister(ctx):
    phone, pw = ctx.get("phone"), ctx.get("password")
    check_phone(phone)
    if by_phone(phone):
        raise ApiError("该手机号已注册")
    if not pw:
        raise ApiError("请输入密码")
    u = new_user(phone=phone, telephone=phone, nick_name="用户" + phone[-4:])
    set_password(u, pw)
    return {"token": login(u), "userinfo": user_json(ctx, u)}, "注册成功"


@call
def Forgetpassword(ctx):
    u = by_phone(ctx.get("phone"))
    if u is None:
        raise ApiError("该手机号未注册")
    if not ctx.get("newpassword"):
        raise ApiError("请输入新密码")
    set_password(u, ctx.get("newpassword"))
    return {}, "密码已重置"


@call
def EditUserpassword(ctx):
    u = token_user(ctx)
    if pw_hash(u["salt"], ctx.get("oldpassword")) != u["pwhash"]:
        raise ApiError("原密码错误")
    if not ctx.get("newpassword"):
        raise ApiError("请输入新密码")
    set_password(u, ctx.get("newpassword"))
    return {}, "密码修改成功"


@call
def EditUserinfo(ctx):
    u = token_user(ctx)
    status, keys = ctx.get("status"), ctx.get("keys")
    if status == "0":
        try:
            u["birthday"] = datetime.strptime(keys, "%Y-%m-%d").strftime("%Y-%m-%d")
        except ValueError:
            raise ApiError("生日格式不正确")
        value = u["birthday"]
    elif status == "3":
        if not keys or len(keys) > 20:
            raise ApiError("昵称不能为空且不超过20个字")
        u["nick_name"] = value = keys
    elif status == "4":
        if keys not in ("男", "女", "保密"):
            raise ApiError("性别只能是男、女或保密")
        u["sex"] = value = keys
    else:
        raise ApiError("修改类型不正确")
    return {"Editinfo": value}, "修改成功"


@call
def AddFeedbackinfo(ctx):
    u = token_user(ctx, False)
    if not ctx.get("contents"):
        raise ApiError("反馈内容不能为空")
    FEEDBACK.append({"user": u["Id"] if u else None, "contents": ctx.get("contents"), "add_time": now()})
    print("FEEDBACK %s" % ctx.get("contents"), flush=True)
    return {}, "感谢您的反馈"


@call
def GetVersioninfo(ctx):
    return {"versioninfo": dict(VERSION)}


@call
def userLogin_other(ctx):
    openid = ctx.get("openid")
    if not openid:
        raise ApiError("微信登录失败，缺少openid")
    u = next((x for x in USERS.values() if x["openid"] == openid), None)
    if u is None:
        u = new_user(openid=openid, unionid=ctx.get("unionid"), nick_name=ctx.get("nickname") or "微信用户",
                     avatar=ctx.get("headimg"), sex={"1": "男", "2": "女"}.get(ctx.get("sex"), "保密"))
    return {"token": login(u), "userinfo": user_json(ctx, u)}, "登录成功"


# ---------------------------------------------------------------- WeChat sign-in stand-in
def wx_access_token(base, q):
    code = q.get("code", "")
    if not code:
        return {"errcode": 41008, "errmsg": "missing code"}
    h = hashlib.sha1(("wx:" + code).encode()).hexdigest()
    token = secrets.token_hex(16)
    WX_TOKENS[token] = "o" + h[:27]
    return {"access_token": token, "expires_in": 7200, "refresh_token": secrets.token_hex(16),
            "openid": "o" + h[:27], "scope": "snsapi_userinfo", "unionid": "u" + h[:27]}


def wx_userinfo(base, q):
    openid = WX_TOKENS.get(q.get("access_token", ""))
    if not openid or openid != q.get("openid"):
        return {"errcode": 40001, "errmsg": "invalid credential, access_token is invalid or not latest"}
    return {"openid": openid, "nickname": "微信用户" + openid[-4:], "sex": 1 + int(openid[-1], 16) % 2,
            "province": "浙江", "city": "宁波", "country": "中国", "headimgurl": base + "/upload/wx/head.png",
            "privilege": [], "unionid": "u" + openid[1:]}


# ---------------------------------------------------------------- HTTP
def parse_multipart(body, ctype):
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    fields, files = {}, {}
    if not m:
        return fields, files
    for part in body.split(b"--" + m.group(1).encode())[1:]:
        if part.startswith(b"--"):
            break
        head, _, data = part.lstrip(b"\r\n").partition(b"\r\n\r\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        head = head.decode("utf-8", "replace")
        name = re.search(r'\bname="([^"]*)"', head)
        fname = re.search(r'\bfilename="([^"]*)"', head)
        if not name:
            continue
        if fname:
            if data:
                files[name.group(1)] = (fname.group(1), data)
        else:
            fields[name.group(1)] = data.decode("utf-8", "replace")
    return fields, files


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    scheme = "http"

    def base(self):
        return "%s://%s" % (self.scheme, self.headers.get("Host") or "%s:%d" % self.server.server_address[:2])

    def reply(self, status, data, ctype="application/json; charset=utf-8"):
        if not isinstance(data, bytes):
            data = json.dumps(data, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            out = b""
            while True:
                n = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if n == 0:
                    while self.rfile.readline().strip():
                        pass
                    return out
                out += self.rfile.read(n)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def do_POST(self):
        path, _, query = self.path.partition("?")
        body = self.body()
        m = re.search(r"/ActivityWebServise\.asmx/(\w+)$", path, re.I)
        fn = CALLS.get(m.group(1).lower()) if m else None
        if fn is None:
            return self.reply(404, {"result": {"code": 404, "detail": "接口不存在"}, "dataPacket": {}})
        ctype = self.headers.get("Content-Type", "")
        fields = {k: v[-1] for k, v in parse_qs(query, keep_blank_values=True).items()}
        files = {}
        if ctype.lower().startswith("multipart/form-data"):
            f, files = parse_multipart(body, ctype)
            fields.update(f)
        else:
            fields.update({k: v[-1] for k, v in parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True).items()})
        try:
            with LOCK:
                out = fn(Ctx(self.base(), fields, files))
            data, detail = out if isinstance(out, tuple) else (out, "成功")
            env = {"result": {"code": 200, "detail": detail}, "dataPacket": data}
        except ApiError as e:
            env = {"result": {"code": 400, "detail": str(e)}, "dataPacket": {}}
        except Exception as e:  # a bug here still answers in the envelope
            import traceback; traceback.print_exc()
            env = {"result": {"code": 500, "detail": "服务器错误：%s" % e}, "dataPacket": {}}
        self.reply(200, env)

    def do_GET(self):
        path, _, query = self.path.partition("?")
        q = {k: v[-1] for k, v in parse_qs(query, keep_blank_values=True).items()}
        norm = posixpath.normpath("/" + path.lstrip("/"))
        if norm in ("/sns/oauth2/access_token", "/sns/userinfo"):
            with LOCK:
                out = (wx_access_token if norm.endswith("access_token") else wx_userinfo)(self.base(), q)
            return self.reply(200, out)
        f = upload_file(path) if norm.startswith("/upload/") else None
        if f and os.path.isfile(f):
            with open(f, "rb") as src:
                return self.reply(200, src.read(), mimetypes.guess_type(f)[0] or "application/octet-stream")
        self.reply(404, b"not found", "text/plain; charset=utf-8")

    do_HEAD = do_GET


class HttpsHandler(Handler):
    scheme = "https"


class TLSServer(ThreadingHTTPServer):
    """Does the TLS handshake in the request's own thread, so a stuck client blocks no one else."""
    def __init__(self, addr, handler, context):
        super().__init__(addr, handler)
        self.context = context

    def finish_request(self, request, client_address):
        request = self.context.wrap_socket(request, server_side=True)
        super().finish_request(request, client_address)

    def handle_error(self, request, client_address):
        print("TLS/connection error from %s: %s" % (client_address[0], sys.exc_info()[1]), flush=True)


def main():
    ap = argparse.ArgumentParser(description="backend stand-in")
    ap.add_argument("--cert", default=os.environ.get("BACKEND_CERT"))
    ap.add_argument("--key", default=os.environ.get("BACKEND_KEY"))
    args = ap.parse_args()
    bind = os.environ.get("BACKEND_BIND", "0.0.0.0")
    http_port = int(os.environ.get("BACKEND_HTTP_PORT", "80"))
    https_port = int(os.environ.get("BACKEND_HTTPS_PORT", "443"))
    load_seed()
    servers = [ThreadingHTTPServer((bind, http_port), Handler)]
    if args.cert and https_port:
        context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        context.load_cert_chain(args.cert, args.key)
        servers.append(TLSServer((bind, https_port), HttpsHandler, context))
    else:
        print("no certificate given: HTTPS off", flush=True)
    threads = [threading.Thread(target=s.serve_forever, daemon=True) for s in servers]
    for t in threads:
        t.start()
    print("backend stand-in: http %d%s, uploads %s, sms %s" % (
        http_port, ", https %d" % https_port if len(servers) > 1 else "", UPLOAD_DIR, SMS_FILE), flush=True)
    try:
        for t in threads:
            t.join()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
