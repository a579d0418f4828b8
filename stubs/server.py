#!/usr/bin/env python3
"""Stand-in for the TT Sayım server, written from the app's ApiService, DTOs and screens.

Standard library only; state lives in memory, seeded from seed.json beside this file.
Start: python3 stubs/server.py PORT   (listens on 127.0.0.1 only)
"""
import json
import os
import secrets
import sys
import threading
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
KEYS = {"Birim": "BirimRef", "UrunAgaci": "AgacRef", "Depo": "DepoRef", "Lokasyon": "LokasyonRef",
        "Urun": "UrunRef", "UrunBirim": "UBirimRef", "Barkod": "UBBarkodRef"}


class Store:
    def __init__(self, seed):
        self.seed = seed
        self.lock = threading.Lock()
        self.sessions = {}    # token -> user
        self.zimmetler = []   # {zimmetRef, sayimRef, cihazRef, kullaniciRef, aktif}
        self.satirlar = {}    # satirGuid -> accepted row

    def user(self, token):
        return self.sessions.get(token)

    def firma(self, ref):
        return next(f["firmaTnm"] for f in self.seed["firmalar"] if f["firmaRef"] == ref)

    def depo(self, ref):
        return next(d for d in self.seed["tablolar"]["Depo"] if d["DepoRef"] == ref)

    def sayim(self, ref):
        return next((s for s in self.seed["sayimlar"] if s["sayimRef"] == ref), None)

    def cihaz(self, ref):
        return next((c for c in self.seed["cihazlar"] if c["cihazRef"] == ref), None)

    def aktif_zimmet(self, **by):
        return next((z for z in self.zimmetler if z["aktif"] and all(z[k] == v for k, v in by.items())), None)

    def kullanici_tnm(self, ref):
        return next(u["kullaniciTnm"] for u in self.seed["kullanicilar"] if u["kullaniciRef"] == ref)


def now():
    return datetime.now().isoformat(timespec="seconds")


class Handler(BaseHTTPRequestHandler):
    store = None

    def log_message(self, fmt, *args):
        sys.stderr.write("stub-server: %s\n" % (fmt % args))

    def send(self, status, body=None, raw=None, ctype="application/json; charset=utf-8"):
        data = raw if raw is not None else json.dumps(body if body is not None else {}, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        n = int(self.headers.get("Content-Length") or 0)
        return json.loads(self.rfile.read(n) or b"{}")

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def route(self, method):
        url = urlparse(self.path)
        path, q = url.path, {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        s = self.store
        if path.startswith("/appstore/"):
            return self.appstore(path[len("/appstore/"):])
        if (method, path) == ("POST", "/api/Login.ashx"):
            return self.login(self.body())
        user = s.user(self.headers.get("X-Auth-Token"))
        if user is None:
            return self.send(401, {"hata": "Oturum yok"})
        with s.lock:
            handler = {
                ("GET", "/api/Heartbeat.ashx"): lambda: (200, {"ok": True, "sunucuTrh": now()}),
                ("GET", "/api/MasterSync.ashx"): lambda: self.master_sync(q),
                ("GET", "/api/SayimListe.ashx"): lambda: (200, {"sayimlar": self.sayim_liste()}),
                ("GET", "/api/CihazListe.ashx"): lambda: (200, {"cihazlar": self.cihaz_liste(user)}),
                ("POST", "/api/CihazZimmetle.ashx"): lambda: self.zimmetle(user, self.body()),
                ("POST", "/api/CihazZimmetCikar.ashx"): lambda: self.zimmet_cikar(user),
                ("POST", "/api/SayimSatirGonder.ashx"): lambda: self.satir_gonder(self.body()),
            }.get((method, path))
            if handler is None:
                return self.send(404, {"hata": "Bilinmeyen adres"})
            self.send(*handler())

    def appstore(self, name):
        if name == "version.json":
            return self.send(200, self.store.seed["surum"])
        folder = os.path.join(HERE, "appstore")
        if name not in os.listdir(folder):
            return self.send(404, {"hata": "Dosya yok"})
        with open(os.path.join(folder, name), "rb") as f:
            self.send(200, raw=f.read(), ctype="application/vnd.android.package-archive")

    def login(self, req):
        u = next((u for u in self.store.seed["kullanicilar"]
                  if u["kullaniciAdi"] == req.get("kullaniciAdi") and u["sifre"] == req.get("sifre")), None)
        if u is None:
            return self.send(401, {"hata": "Kullanıcı adı veya şifre hatalı"})
        token = secrets.token_hex(16)
        self.store.sessions[token] = u
        self.send(200, {"token": token, "kullaniciRef": u["kullaniciRef"],
                        "kullaniciTnm": u["kullaniciTnm"], "yetki": u["yetki"]})

    def master_sync(self, q):
        tablo = q.get("tablo")
        if tablo not in KEYS:
            return 400, {"hata": "Bilinmeyen tablo: %s" % tablo}
        son, sayfa, boyut = q.get("sonSyncTrh", ""), int(q.get("sayfa", 1)), int(q.get("sayfaBoyut", 5000))
        rows = sorted((r for r in self.store.seed["tablolar"][tablo] if r["DegisiklikTrh"] > son),
                      key=lambda r: r[KEYS[tablo]])
        page = rows[(sayfa - 1) * boyut: sayfa * boyut]
        return 200, {"tablo": tablo, "sayfa": sayfa, "sayfaBoyut": boyut, "donenSatir": len(page),
                     "dahaVar": sayfa * boyut < len(rows), "sunucuTrh": now(),
                     "maxDegisiklikTrh": max((r["DegisiklikTrh"] for r in rows), default=None),
                     "satirlar": page}

    def sayim_liste(self):
        s = self.store
        out = []
        for c in s.seed["sayimlar"]:
            loks = [l["LokasyonRef"] for l in s.seed["tablolar"]["Lokasyon"]
                    if l["DepoRef"] == c["depoRef"] and l["AktifMi"] and not l["SilindiMi"]]
            biten = {r["lokasyonRef"] for r in s.satirlar.values() if r["sayimRef"] == c["sayimRef"]}
            out.append({**{k: c[k] for k in ("sayimRef", "sayimNo", "sayimTnm", "tip", "kapsamTipi", "durum",
                                             "baslangicTrh", "olusturmaTrh")},
                        "firmaTnm": s.firma(c["firmaRef"]), "depoTnm": s.depo(c["depoRef"])["DepoTnm"],
                        "toplamLok": len(loks), "tamamlananLok": len(biten & set(loks))})
        return out

    def cihaz_liste(self, user):
        s = self.store
        out = []
        for c in s.seed["cihazlar"]:
            z = s.aktif_zimmet(cihazRef=c["cihazRef"])
            out.append({**c, "aktifZimmetVarMi": z is not None,
                        "benimZimmetimMi": z is not None and z["kullaniciRef"] == user["kullaniciRef"],
                        "aktifZimmetKullanici": s.kullanici_tnm(z["kullaniciRef"]) if z else None,
                        "aktifZimmetSayimRef": z["sayimRef"] if z else 0,
                        "aktifZimmetSayimNo": s.sayim(z["sayimRef"])["sayimNo"] if z else None})
        return out

    def zimmetle(self, user, req):
        s = self.store
        sayim, cihaz = s.sayim(req.get("sayimRef")), s.cihaz(req.get("cihazRef"))
        if sayim is None or cihaz is None:
            return 404, {"hata": "Sayım veya cihaz bulunamadı"}
        z = s.aktif_zimmet(cihazRef=cihaz["cihazRef"])
        if z and z["kullaniciRef"] != user["kullaniciRef"] and not req.get("zorla"):
            return 409, {"hata": "Cihaz başka kullanıcıda"}
        for z in s.zimmetler:
            if z["aktif"] and (z["kullaniciRef"] == user["kullaniciRef"] or z["cihazRef"] == cihaz["cihazRef"]):
                z["aktif"] = False
        z = {"zimmetRef": len(s.zimmetler) + 1, "sayimRef": sayim["sayimRef"], "cihazRef": cihaz["cihazRef"],
             "kullaniciRef": user["kullaniciRef"], "aktif": True}
        s.zimmetler.append(z)
        return 200, {"zimmetRef": z["zimmetRef"], "sayimRef": sayim["sayimRef"], "sayimNo": sayim["sayimNo"],
                     "sayimTnm": sayim["sayimTnm"], "sayimTip": sayim["tip"],
                     "firmaTnm": s.firma(sayim["firmaRef"]), "depoTnm": s.depo(sayim["depoRef"])["DepoTnm"],
                     "cihazRef": cihaz["cihazRef"], "cihazKod": cihaz["cihazKod"], "cihazTnm": cihaz["cihazTnm"]}

    def zimmet_cikar(self, user):
        z = self.store.aktif_zimmet(kullaniciRef=user["kullaniciRef"])
        if z:
            z["aktif"] = False
        return 200, {"ok": True}

    def satir_gonder(self, req):
        s = self.store
        tablolar = s.seed["tablolar"]
        kabul, red = [], []
        for r in req.get("satirlar", []):
            guid = r.get("satirGuid")
            sayim = s.sayim(r.get("sayimRef"))
            if guid in s.satirlar:
                kabul.append(guid)
            elif sayim is None or sayim["durum"] != "ACIK":
                red.append({"guid": guid, "hata": "Sayım açık değil"})
            elif not any(l["LokasyonRef"] == r.get("lokasyonRef") for l in tablolar["Lokasyon"]):
                red.append({"guid": guid, "hata": "Lokasyon bulunamadı"})
            elif not any(u["UrunRef"] == r.get("urunRef") for u in tablolar["Urun"]):
                red.append({"guid": guid, "hata": "Ürün bulunamadı"})
            elif not (r.get("miktar") or 0) > 0:
                red.append({"guid": guid, "hata": "Miktar sıfırdan büyük olmalı"})
            else:
                s.satirlar[guid] = {**r, "cihazRef": req.get("cihazRef")}
                kabul.append(guid)
        return 200, {"ok": not red, "kabul": kabul, "reddedilen": red}


def main():
    port = int(sys.argv[1])
    with open(os.path.join(HERE, "seed.json"), encoding="utf-8") as f:
        Handler.store = Store(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stub-server: listening on http://127.0.0.1:%d/" % port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
