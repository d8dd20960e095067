[l5_1zuo]
- bullet -
bulletType = 0
model = 47
- base -
group = 0
num = 1
speed = 800.0
degree = 95.0
degreeDelta = 8.0
groupWaitTime = 0.25
duration = 1.3
- end -
