#!/usr/bin/env python3
"""Stand-in for the Gemini API (the app's cloud chat engine), which cannot be reached here.

Serves the two calls GeminiClient makes, on 127.0.0.1 (port from argv[1], default 8766):
- GET  /v1beta/models: a model list;
- POST /v1beta/models/<model>:streamGenerateContent?alt=sse: a streamed reply made from the
  prompt (its last paragraph, cue lines such as "Answer:" left out), in server-sent events.
A key (header x-goog-api-key) must start with "AIza"; any other key gets a 400 error, as the real
API answers a bad key.
"""
import json
import re
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

MODELS = ["models/gemini-2.5-flash", "models/gemini-2.5-pro"]


def reply_for(prompt):
    paragraphs = [[l.strip() for l in p.splitlines() if l.strip() and not l.strip().endswith(":")]
                  for p in re.split(r"\n\s*\n", prompt)]
    paragraphs = [p for p in paragraphs if p]
    return "\n".join(l[2:] if l.startswith("- ") else l for l in (paragraphs[-1] if paragraphs else []))


class Handler(BaseHTTPRequestHandler):
    def send_json(self, code, obj):
        data = json.dumps(obj).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def key_ok(self):
        if self.headers.get("x-goog-api-key", "").startswith("AIza"):
            return True
        self.send_json(400, {"error": {"code": 400, "message": "API key not valid. Please pass a valid API key.",
                                       "status": "INVALID_ARGUMENT"}})
        return False

    def do_GET(self):
        if self.path.split("?")[0] != "/v1beta/models":
            return self.send_json(404, {"error": {"code": 404, "message": "not found"}})
        if self.key_ok():
            self.send_json(200, {"models": [{"name": m, "supportedGenerationMethods": ["generateContent"]}
                                            for m in MODELS]})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        if not re.match(r"^/v1beta/models/[^/:]+:streamGenerateContent", self.path):
            return self.send_json(404, {"error": {"code": 404, "message": "not found"}})
        if not self.key_ok():
            return
        request = json.loads(body or b"{}")
        prompt = "\n".join(p.get("text", "") for c in request.get("contents", []) for p in c.get("parts", []))
        self.send_response(200)
        self.send_header("Content-Type", "text/event-stream")
        self.end_headers()
        for piece in re.findall(r"\S+\s*", reply_for(prompt)):
            chunk = {"candidates": [{"content": {"role": "model", "parts": [{"text": piece}]}}]}
            self.wfile.write(b"data: " + json.dumps(chunk).encode() + b"\r\n\r\n")
            self.wfile.flush()

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8766
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
